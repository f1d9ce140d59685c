// Stand-in for the maker's common app library (closed): its resources are the app's own
// (src/main/res), reached through these names.
package com.ahzy.common;

public final class R {
    public static final class layout extends com.bririvik.ztht.R.layout {}
    public static final class id extends com.bririvik.ztht.R.id {}
    public static final class style extends com.bririvik.ztht.R.style {}
    public static final class attr extends com.bririvik.ztht.R.attr {}
}
