// Stand-in for the maker's closed base library: the page-state and load kinds of its list framework.
package com.ahzy.base.arch

enum class PageStateType { NORMAL, LOADING, EMPTY, ERROR }

enum class LoadType { FETCH, REFRESH, MORE, PRE }
