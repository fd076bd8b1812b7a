// Stand-in for the obvavo host framework's RandomTool (its maker's code, not served by any registry).
package com.obvavo.core.tool;

import java.util.Random;

public class RandomTool {
    public static final Random sRandom = new Random();
}
