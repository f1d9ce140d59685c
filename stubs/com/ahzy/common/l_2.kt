// Stand-in for the maker's common app library (closed): the pay launcher (a: the instance,
// t: get it ready for a payment; there is no pay SDK to ready here).
package com.ahzy.common

class l_2 {
    companion object {
        val a = l_2()

        fun t(launcher: l_2) {}
    }
}
