/*
 * Lets a component expose its current PageState for others to read.
 */
package app.ui.state

import com.ahzy.topon.module.common.PageState

interface PageStateProvider {
    val pageState: PageState
}
