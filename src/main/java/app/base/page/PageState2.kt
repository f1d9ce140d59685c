/*
 * A mutable page state: a fixed type plus a message, a throwable and a load type. The setters
 * return this so calls can chain, as in PageState2(LOADING).setMsg(msg). equals and hashCode
 * compare all four fields, and toString prints them.
 */
package app.base.page

import com.ahzy.base.arch.LoadType
import com.ahzy.base.arch.PageStateType

class PageState2(
    val pageStateType: PageStateType,
    private var msg: String? = null,
    private var throwable: Throwable? = null,
    private var loadType: LoadType = LoadType.FETCH
) : Cloneable {

    fun getLoadType() = loadType
    fun getMsg() = msg
    fun getThrowable() = throwable

    fun setLoadType(loadType: LoadType): PageState2 {
        this.loadType = loadType
        return this
    }

    fun setMsg(msg: String?): PageState2 {
        this.msg = msg
        return this
    }

    /**
     * Makes the protected Object.clone public; the copy is shallow, so the throwable object is
     * shared.
     */
    public override fun clone(): Any = super.clone()


    override fun toString(): String {
        return "PageState(pageStateType=$pageStateType, msg=$msg, throwable=$throwable, loadType=$loadType)"
    }

    /**
     * msg and loadType can change after creation, so equality and the hash can change too; do not
     * mutate a state used as a hash key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageState2) return false

        if (pageStateType != other.pageStateType) return false
        if (msg != other.msg) return false
        if (throwable != other.throwable) return false
        if (loadType != other.loadType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageStateType.hashCode()
        // A null message contributes 0.
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        result = 31 * result + loadType.hashCode()
        return result
    }
}
