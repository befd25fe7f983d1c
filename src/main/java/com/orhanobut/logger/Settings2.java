/*
 * An empty public class: it declares no fields, constructors or methods.
 */
package com.orhanobut.logger;

public class Settings2 {
}
