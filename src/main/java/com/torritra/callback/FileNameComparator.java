/*
 * Orders strings by their first and third underscore-separated parts, in descending order.
 */
package com.torritra.callback;

import java.util.Comparator;

public class FileNameComparator implements Comparator<String> {
    @Override
    public int compare(String left, String right) {
        // The operands are swapped, so right builds leftKey: "a_x_c" against "b_y_d" compares "bd"
        // to "ac" and returns a positive value; a name with fewer than three parts throws.
        String[] leftParts  = right.split("_");
        String[] rightParts = left.split("_");

        String leftKey  = leftParts[0]  + leftParts[2];
        String rightKey = rightParts[0] + rightParts[2];

        return leftKey.compareTo(rightKey);
    }
}
