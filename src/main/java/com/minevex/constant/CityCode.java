/*
 * Holds numeric city ids; only beijing is defined, with value 1.
 */
package com.minevex.constant;

public class CityCode {
	//北京
	public final static int beijing = 1;
	
}
