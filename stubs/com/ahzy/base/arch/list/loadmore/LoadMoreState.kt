// Stand-in for the maker's closed base library: the load-more footer states and directions.
package com.ahzy.base.arch.list.loadmore

enum class LoadMoreState { STATE_NONE, STATE_LOADING, STATE_ERROR, STATE_END, STATE_FINISHED }

enum class LoadMoreType { MORE, PRE, NONE }
