/*
 * Declares an empty framework Fragment subclass with no members of its own.
 */
package com.mitanor.coolplay.main.home;

import android.app.Fragment;

public class HomeCictyChoose extends Fragment {
}
