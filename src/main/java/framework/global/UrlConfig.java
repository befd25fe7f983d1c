/*
 * Builds server addresses from subclass-supplied parts, choosing the release or testing port and
 * root according to Global.IS_RELEASE.
 */
package framework.global;

public abstract class UrlConfig {


    public StringBuilder getBaseUrl(){

        // The result is domain, a colon, then the port; for example, domain "host" and port "8080"
        // give "host:8080", and no scheme is added here.
        StringBuilder serveraddress = new StringBuilder(getServerDomain());
        if (Global.IS_RELEASE) {
            serveraddress.append(":" + getReleasePort());// release环境端口
        }else{
            serveraddress.append(":" + getTestingPort());// testing环境端口
        }
        return serveraddress;
    }

    public String getServerRoot(){
        // Starts from a fresh getBaseUrl builder and appends the root for the same mode, giving
        // domain:port followed directly by the root.
        StringBuilder serveraddress = getBaseUrl();
        if (Global.IS_RELEASE) {
            serveraddress.append(getReleaseRoot());
        }else{
            serveraddress.append(getTestingRoot());
        }
        return serveraddress.toString();
    }

    public abstract String getServerDomain();

    public abstract String getReleasePort();
    public abstract String getTestingPort();

    public abstract String getReleaseRoot();
    public abstract String getTestingRoot();
}
