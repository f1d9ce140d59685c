// Stand-in for the maker's TopOn helper library (closed).
// Its resources are the app's own (src/main/res), reached through these names.
package com.ahzy.topon;

public final class R {
    public static final class layout extends com.bririvik.ztht.R.layout {}
    public static final class id extends com.bririvik.ztht.R.id {}
}
