// Stand-in for the picture record of the nine-picture grid library com.lzy.ninegrid,
// written from its callers in this app (they use its shortened member names).
package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * One picture of a NineGridView: a is the thumbnail address, b the full picture's address;
 * c and d are the height and width of the tapped thumbnail and e, f its position on screen.
 */
public class a_2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public String a;
    public String b;
    public int c;
    public int d;
    public int e;
    public int f;
}
