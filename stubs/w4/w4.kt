// Stand-in for Firebase's obfuscated user-agent publisher.
package w4

interface c
