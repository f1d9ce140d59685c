/*
 * Implements ViewModelStoreOwner by returning the companion extension property store as its
 * viewModelStore; the companion also declares an items extension on the same type.
 */
package util.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.ArrayList

class ViewModelOwnerStub : ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore
        get() = store

    companion object {
        val ViewModelOwnerStub.items: ArrayList<*>
            get() {
                throw  NullPointerException()
            }

        val ViewModelOwnerStub.store: ViewModelStore
            get() {
                throw  NullPointerException()
            }
    }
}
