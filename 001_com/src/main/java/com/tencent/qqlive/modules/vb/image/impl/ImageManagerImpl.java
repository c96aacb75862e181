/*
 * An empty class with no fields or methods, only the default constructor.
 */
package com.tencent.qqlive.modules.vb.image.impl;

public class ImageManagerImpl {
}
