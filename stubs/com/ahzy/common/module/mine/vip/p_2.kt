// Stand-in for the maker's common app library (closed): the purchase waiting for sign-in to finish.
package com.ahzy.common.module.mine.vip

import com.ahzy.common.data.bean.GoodInfo

class p_2(val page: AhzyVipFragment<*>, val extra: Any?, val goodInfo: GoodInfo)
