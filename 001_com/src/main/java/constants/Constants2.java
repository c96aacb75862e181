/*
 * An empty final class that declares no fields, constants or methods.
 */
package constants;

public final class Constants2
{
}
