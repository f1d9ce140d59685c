// Stand-in for the maker's TopOn helper library (closed).
package com.ahzy.topon.module.common;

public enum PageState { FOREGROUND, BACKGROUND }
