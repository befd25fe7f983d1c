/*
 * Lazily created shared instance reached through getGlobalInstance; the private constructor blocks
 * other instantiation.
 */
package com.mitanor.coolplay.json.resolve;

/** 
 * Json解析工具类
 */
public class JsonResolve {
	
	private static JsonResolve mInstance;
	
	public static JsonResolve getGlobalInstance (){
		if(null == mInstance){
			mInstance = new JsonResolve ();
		}
		return mInstance;
	}
	
	private JsonResolve(){
		
	}
	
	
}
