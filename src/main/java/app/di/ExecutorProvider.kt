/*
 * Acts as a component factory that picks one Executor from a t3.n_2 container by kind and returns
 * it wrapped in t6.w0_2.
 */
package app.di

import j4.e_2
import j4.r_2
import t3.n_2
import t6.w0_2
import java.util.concurrent.Executor

// 컨테이너에서 kind 별 Executor 를 꺼내 t6.w0_2 로 감싸 돌려주는 팩토리 구현.
class ExecutorProvider(@JvmField val kind: Int) : e_2 {

    override fun c(container: n_2): Any {
        // Each kind maps to a j4.r_2 key pairing an f4 type with Executor: 0 uses f4.a_2, 1 uses
        // f4.c, 2 uses f4.b_2, and 3 or any other value uses f4.d_2.
        when (kind) {
            0 -> return w0_2(
                container.d(r_2(f4.a_2::class.java, Executor::class.java)) as Executor
            )
            1 -> return w0_2(
                container.d(r_2(f4.c::class.java, Executor::class.java)) as Executor
            )
            2 -> return w0_2(
                container.d(r_2(f4.b_2::class.java, Executor::class.java)) as Executor
            )
            else -> return w0_2(
                container.d(r_2(f4.d_2::class.java, Executor::class.java)) as Executor
            )
        }
    }

    /**
     * There are four shared instances, one each for kinds 0 to 3.
     */
    companion object {
        @JvmField
        val lightweightExecutor: ExecutorProvider = ExecutorProvider(0)
        @JvmField
        val backgroundExecutor: ExecutorProvider = ExecutorProvider(1)
        @JvmField
        val blockingExecutor: ExecutorProvider = ExecutorProvider(2)
        @JvmField
        val uiExecutor: ExecutorProvider = ExecutorProvider(3)
    }
}
