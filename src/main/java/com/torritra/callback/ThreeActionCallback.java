/*
 * Three callbacks: the first and third take no arguments, and the second carries a flag and a
 * message.
 */
package com.torritra.callback;

public interface ThreeActionCallback {
    void onFirst();
    void onSecond(boolean flag, String message);
    void onThird();
}
