/*
 * Callback reporting an expand change, with a pull flag and JSON text.
 */
package com.minevex.iface;

public interface IExpandable {

    public void expandChange(boolean ispull,String json);

}
