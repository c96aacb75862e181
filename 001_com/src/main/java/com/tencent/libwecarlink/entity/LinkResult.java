/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.tencent.libwecarlink.entity;

public class LinkResult {
}
