// Stand-in for the QQ Music video proxy SDK, which is not served: names the cache entry of a video
// URL.
package com.tencent.qqmusic.proxy;

public interface VideoKeyGenerator {
    String generate(String url);
}
