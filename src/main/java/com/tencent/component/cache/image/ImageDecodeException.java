package com.tencent.component.cache.image;

public class ImageDecodeException extends RuntimeException {
}
