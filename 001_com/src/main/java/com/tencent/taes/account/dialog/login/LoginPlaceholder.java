/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.taes.account.dialog.login;

public final class LoginPlaceholder {
}
