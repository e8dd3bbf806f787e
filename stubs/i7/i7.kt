// Stand-in for two obfuscated library types.
package i7

interface b_2

interface c
