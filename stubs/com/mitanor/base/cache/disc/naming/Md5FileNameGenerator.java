// Small working replacement: names disk-cache files by the MD5 of the image URI (Universal Image Loader's).
package com.mitanor.base.cache.disc.naming;

public class Md5FileNameGenerator
        extends com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator {
}
