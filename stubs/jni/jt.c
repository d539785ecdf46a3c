/* Stand-in for the game's native library libjt: empty, so that System.loadLibrary("jt") loads. */
