/*
 * Holds integer city codes; only one, with value 1, is defined.
 */
package com.minevex.gloable;

public class CityCode {

    /**北京*/
    public static final int beijing = 1;
}
