/*
 * Implements several callback interfaces in one class. The target and kind given at construction
 * choose what each call does. target is cast to whatever type the called interface needs, so a
 * mismatched target fails with ClassCastException only when that method runs. t answers three
 * install-related method-channel calls for a MainActivity target. onComplete turns a finished Task
 * into a success or error call on a t5.r_2 callback, onSuccess forwards a result, and c builds a
 * component from a t3.n_2 container. Only onSuccess, onComplete and c read kind; a, b and t ignore
 * it.
 */
package app.channel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.content.FileProvider
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.webglhub.healthsync.MainActivity
import java.io.File
import java.util.concurrent.Executor
import org.json.JSONException
import org.json.JSONObject

// kind 값에 따라 메서드 채널 처리, 키 이벤트 응답, Task 콜백, 컴포넌트 팩토리 역할을
// 나눠 맡는 콜백 구현. target 은 kind 별로 알맞은 타입으로 캐스트해서 쓴다.
class PluginCallbackHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : o5.n_2,
    g7.b_2,
    OnSuccessListener<Any>,
    j4.e_2,
    o5.c,
    OnCompleteListener<Any> {

    /**
     * Ignores source and returns target cast to i7.c, so target must be an i7.c when this path is
     * used.
     */
    override fun a(source: i7.b_2): Any {
        return target as i7.c
    }

    // 키 이벤트 채널 응답에서 "handled" 값을 꺼내 응답 처리기에 넘긴다.
    override fun b(message: Any?) {
        // This is a two-step chain: target must itself be a PluginCallbackHandler, and the real
        // receiver is that handler's own target, cast to b2.a_2.
        val handler = target as PluginCallbackHandler
        // A null message, or JSON without a usable "handled" value, still gets an answer, and that
        // answer is false.
        var handled = false
        if (message != null) {
            try {
                // getBoolean throws JSONException when the key is missing or not a boolean, and
                // the catch below keeps handled at false. A message that is not a JSONObject
                // throws ClassCastException, which is not caught here.
                handled = (message as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e)
            }
        }
        (handler.target as b2.a_2).a(handled)
    }

    // ========== OnSuccessListener<Any> ==========
    override fun onSuccess(result: Any?) {
        // Kinds 4, 5, 6 and any kind not listed run the same j0.h_2 call. Only kind 3 takes a
        // different route, handing target as j0.f_2 together with the result to a static helper on
        // CredentialProviderPlayServicesImpl.
        when (kind) {
            3 -> CredentialProviderPlayServicesImpl.`$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(
                target as j0.f_2,
                result
            )
            4 -> (target as j0.h_2).invoke(result)
            5 -> (target as j0.h_2).invoke(result)
            6 -> (target as j0.h_2).invoke(result)
            else -> (target as j0.h_2).invoke(result)
        }
    }

    // ========== MainActivity 메서드 채널 ==========
    //
    // `target` 은 MainActivity 인스턴스.
    @Throws(PackageManager.NameNotFoundException::class)
    override fun t(call: n5.i_2, result: n5.h_2) {
        val activity = target as MainActivity
        when (call.b) {
            "installed" -> {
                // 성공: PackageInfo 로 versionName, versionCode, canInstall, downloadDir 반환.
                val pm = activity.packageManager
                // Looks up this app's own package; the declared NameNotFoundException comes from
                // this call.
                val pi = pm.getPackageInfo(activity.packageName, 0)
                // On API 28 and above, longVersionCode keeps the full 64-bit code. Older releases
                // only have the int versionCode, which is widened to Long here.
                val versionCode: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pi.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    pi.versionCode.toLong()
                }
                // versionName can be null in PackageInfo, so null is reported as an empty string.
                val versionName: String = pi.versionName ?: ""
                // Below API 26 there is no per-app install-unknown-apps permission to check, so
                // installing is reported as allowed.
                val canInstall: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pm.canRequestPackageInstalls()
                } else {
                    true
                }
                result.c(
                    mapOf(
                        "versionName" to versionName,
                        "versionCode" to versionCode,
                        "downloadDir" to activity.cacheDir.absolutePath,
                        "canInstall" to canInstall
                    )
                )
            }

            "openInstallSettings" -> {
                // Android 8+ 에서 "unknown sources" 허용 설정 화면을 연다.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The package: URI opens the settings page for this app only, not the full
                    // list of apps.
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                        data = Uri.parse("package:${activity.packageName}")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    activity.startActivity(intent)
                }
                // The call is answered with null in every case, including below API 26 where no
                // screen is opened. Callers therefore cannot tell from the reply whether the page
                // was shown.
                result.c(null)
            }

            "installApk" -> {
                // 성공: 인텐트 발사 결과 "started" / "permission_required" / "failed" 반환.
                // path 가 없으면 "no_path" 에러를 돌려준다.
                val arguments = call.c
                // Arguments may arrive as a Map or a JSONObject. Null arguments give a null path
                // and so the no_path error below. Any other argument type throws
                // ClassCastException.
                val path: Any? = if (arguments == null) {
                    null
                } else if (arguments is Map<*, *>) {
                    arguments["path"]
                } else {
                    if (arguments !is JSONObject) {
                        throw ClassCastException()
                    }
                    arguments.opt("path")
                }
                // A path value that is not a String throws here.
                val apkPath = path as String?
                if (apkPath != null && apkPath.length != 0) {
                    // The permission is checked again at install time instead of trusting an
                    // earlier "installed" reply, since the user may have changed the setting since
                    // then.
                    var canInstall = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!activity.packageManager.canRequestPackageInstalls()) {
                            canInstall = false
                        }
                    }
                    val status: String
                    if (!canInstall) {
                        status = "permission_required"
                    } else {
                        val file = File(apkPath)
                        if (file.exists()) {
                            // Any exception while building the URI or starting the installer
                            // becomes "failed". This covers FileProvider rejecting a file outside
                            // its configured paths and no activity being available to handle the
                            // intent.
                            status = try {
                                // The authority is the package name plus ".fileprovider", so it
                                // must match the provider declared for this app. For example,
                                // package x.y needs the authority x.y.fileprovider.
                                val uri = FileProvider.getUriForFile(
                                    activity,
                                    activity.packageName + ".fileprovider",
                                    file
                                )
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                                // NEW_TASK lets the installer start as its own task.
                                // GRANT_READ_URI_PERMISSION lets it read the content URI, which a
                                // file path alone would not allow.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                activity.startActivity(intent)
                                "started"
                            } catch (e: Exception) {
                                "failed"
                            }
                        } else {
                            status = "failed"
                        }
                    }
                    result.c(status)
                    // Returning here keeps the no_path error below from also being sent, since a
                    // result may be answered only once.
                    return
                }
                // Reached for a null or empty path. For example, a path of "" skips the install
                // branch and gets this error.
                result.a(null, "no_path", "No file to install was given.")
            }

            else -> result.b()
        }
    }

    // ========== OnCompleteListener<Any> ==========
    //
    // Task 결과를 kind 별로 변환해 t5.r_2 콜백에 성공 / 실패로 전달한다.
    override fun onComplete(task: Task<Any>) {
        // Every kind sends a failed task through a.a_2.L, except kind 28, which may return its own
        // error. Kinds 13, 19, 20, 23 and unlisted kinds report success with b() and no value.
        // Kind 14 passes the String result straight through, and kind 22 passes field a of i4.k_2.
        // Kind 16 builds a t5.d0_2, and the remaining kinds convert an i4.n0_2 with u2.b_2.A.
        val callback = target as t5.r_2
        when (kind) {
            11 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            12 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            13 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.b()
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            14 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.c(task.result as String)
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            15 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            16 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    // Traced: code 2 gives operation 4 and reads both emails from i4.k0_2. Code 4
                    // gives operation 5 with both emails null. Code 3, or any code above 6, gives
                    // operation 0 and reaches the throw below.
                    val res = task.result as i4.l0_2
                    val code = res.a_3
                    // 결과 코드를 operation 값으로 바꾼다 (0 은 대응하는 값이 없음).
                    val operation: Int = when (code) {
                        0 -> 2
                        1 -> 3
                        2 -> 4
                        4 -> 5
                        5 -> 6
                        6 -> 7
                        else -> 0
                    }
                    val info = res.b
                    // Codes 0 and 1 take email from info.h(). Codes 2 and 5 read both email and
                    // previousEmail from i4.k0_2, and any other code leaves both null.
                    var email: String? = null
                    val previousEmail: String?
                    if (info != null && (code == 1 || code == 0)) {
                        email = info.h()
                        previousEmail = null
                    } else if (code != 2 && code != 5) {
                        previousEmail = null
                    } else {
                        // For codes 2 and 5, info must be an i4.k0_2; any other value makes this
                        // cast throw.
                        val detailedInfo = info as i4.k0_2
                        email = detailedInfo.a_3 as String
                        previousEmail = detailedInfo.b
                    }
                    val data = t5.e0_2()
                    data.a = email
                    data.b = previousEmail
                    val actionCodeInfo = t5.d0_2()
                    // The check runs after data is built but before anything is sent, so callback
                    // is never invoked for an unmapped code.
                    if (operation == 0) {
                        throw IllegalStateException("Nonnull field \"operation\" is null.")
                    }
                    actionCodeInfo.a = operation
                    actionCodeInfo.b = data
                    callback.c(actionCodeInfo)
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            17 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            18 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            19 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.b()
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            20 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.b()
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            21 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            22 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.c((task.result as i4.k_2).a)
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            23 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.b()
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            24 -> {
                t5.e_2.o
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            // Kinds 25 to 28 skip the t5.e_2.o read that kinds 11 to 24 perform before branching.
            25 -> {
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            26 -> {
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            27 -> {
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
            28 -> {
                if (task.isSuccessful) {
                    callback.c(u2.b_2.A(task.result as i4.n0_2))
                } else {
                    val e = task.exception
                    // Only a failure whose message contains this sentence is reported with code
                    // NO_SUCH_PROVIDER and a null third argument. Every other failure goes through
                    // a.a_2.L like the other kinds.
                    if (e!!.message!!.contains("User was not linked to an account with the given provider.")) {
                        callback.a(
                            t5.v(
                                "NO_SUCH_PROVIDER",
                                "User was not linked to an account with the given provider.",
                                null
                            )
                        )
                    } else {
                        callback.a(a.a_2.L(e))
                    }
                }
            }
            else -> {
                if (task.isSuccessful) {
                    callback.b()
                } else {
                    callback.a(a.a_2.L(task.exception))
                }
            }
        }
    }

    // ========== j4.e_2 컴포넌트 팩토리 ==========
    override fun c(container: t3.n_2): Any {
        when (kind) {
            // Kind 8 treats target as a ready-made component and returns it unchanged, without
            // touching the container.
            8 -> return target
            else -> {
                // For every other kind, target is the j4.r_2 key under which the container holds
                // the Executor. The Executor is looked up on each call, together with the Context,
                // the b4.h_2 value, and the o4.d_2 and w4.c entries.
                val key = target as j4.r_2
                return o4.c(
                    container.a(Context::class.java) as Context,
                    (container.a(b4.h_2::class.java) as b4.h_2).f(),
                    container.f(j4.r_2.a(o4.d_2::class.java)),
                    container.e(w4.c::class.java),
                    container.d(key) as Executor
                )
            }
        }
    }
}
