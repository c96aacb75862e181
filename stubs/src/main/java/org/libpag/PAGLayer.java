// Stand-in for the PAG animation SDK's layer type (org.libpag): the base of compositions and files.
package org.libpag;

public class PAGLayer {
}
