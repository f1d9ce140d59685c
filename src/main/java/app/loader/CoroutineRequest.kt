/*
 * Runs one suspend request as a coroutine that starts on construction, with optional start,
 * success, error and finish callbacks and a LiveData page state. The request body runs on the
 * given context (IO by default), while callbacks run on the main dispatcher, or on their own
 * context when one is given. Setters only store callbacks in fields, and the launched coroutine
 * reads each one when it reaches that step, so chain them right after create on the main thread.
 * Failures pass through the HTTP and server error filters first, and only unhandled ones reach
 * onError and the ERROR state.
 */
package app.loader

import androidx.lifecycle.MutableLiveData
import app.base.page.PageState2
import com.ahzy.base.arch.PageStateType
import com.ahzy.base.net.exception.ErrorKind
import com.ahzy.base.net.exception.RetrofitException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import request.RequestMeta
import net.error.ErrorCodes
import logging.AppLogger
import retrofit2.HttpException
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext

/**
 * scope owns the launched job, context is where the request body runs, and liveState, when not
 * null, receives LOADING, NORMAL or ERROR as the request moves along.
 */
class CoroutineRequest<T> constructor(
    private val scope: CoroutineScope, context: CoroutineContext, // 请求执行的 context
    val liveState: MutableLiveData<PageState2>?,       //页面状态
    private val block: suspend CoroutineScope.() -> T              // 请求 调用代码块
) {

    companion object {
        /**
         * Default scope for create; it is not tied to any page, so requests launched in it are not
         * cancelled when a page goes away.
         */
        val mainScope = MainScope()

        fun <T> create(
            scope: CoroutineScope = mainScope,
            context: CoroutineContext = Dispatchers.IO,
            data: MutableLiveData<PageState2>? = null,
            block: suspend CoroutineScope.() -> T
        ): CoroutineRequest<T> = CoroutineRequest(scope, context, data, block)
    }

    /**
     * Launched while the object is being built; on Dispatchers.Main the body is dispatched rather
     * than run inline, so the field initializers below and any chained setters run before the body
     * reads them.
     */
    private val job: Job = launchRequest(scope, context, block)

    private var cache: ResultHolder<out T>? = null
    /**
     * Milliseconds passed to executeBlock; null, zero or a negative value means no limit.
     */
    private var timeout: Long? = null

    /**
     * 服务器业务异常回调，返回true则表示错误已处理，否则未处理
     */
    private var serverErrorHandler: ErrorFilter<Throwable>? = null

    /**
     * 服务器HTTP状态异常回调，返回true则表示错误已处理，否则未处理
     */
    private var httpErrorHandler: ErrorFilter<Throwable>? = null

    private var onStart: ScopedBlock? = null
    open inner class ValueBlock<VALUE>(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.(VALUE) -> Unit
    )
    /**
     * Carries url, type and meta for the meta.load path; all three lateinit fields must be set
     * before the request runs, or reading them throws. Its own block is empty, and it is what the
     * first load callback runs.
     */
    inner class RequestInfo<VALUE> protected constructor() : ValueBlock<VALUE>(null, {
    }) {
        lateinit var url: String
        lateinit var type: Type
        lateinit var meta: RequestMeta
    }

    private var onSuccess: ValueBlock<T>? = null
    private var requestInfo: RequestInfo<T>? = null
    private var onError: ValueBlock<Throwable>? = null
    inner class ScopedBlock(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.() -> Unit
    )

    private var onFinish: ScopedBlock? = null


    /**
     * Returns the filter's verdict; with a context the filter runs in the current context plus
     * that one, e.g. Dispatchers.IO runs it on IO with the same Job and then resumes on Main.
     */
    private suspend fun CoroutineScope.runFilter(
        filter: ErrorFilter<Throwable>,
        e: Throwable
    ): Boolean {
        return filter.run {
            // 指定了 context 时切换到该 context 执行过滤（挂起，不阻塞线程）
            if (context == null) block.invoke(this@runFilter, e)
            else withContext(this@runFilter.coroutineContext + context) {
                this.dispatchBooleanCallback(
                    filter,
                    e
                )
            }
        } //过滤

    }

    private fun launchRequest(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): Job =
        (scope + Dispatchers.Main).launch {
            try {
                //准备请求
                onStart?.run {
                    // onStart runs before LOADING is posted; if it throws, the request is skipped
                    // and the error goes to the catch below.
                    if (this.context == null) this.block.invoke(this@launch)
                    else withContext(this@launch.coroutineContext + this.context) {
                        this.dispatchVoidCallback(this@run)
                    }

                }

                liveState?.value = PageState2(PageStateType.LOADING)
                val info = requestInfo
                if (info != null) {
                    // 设置了 requestInfo 时由 meta 负责执行请求并分发结果
                    info.meta.load(info.url, info.type, {
                        // Handed to meta.load: runs the body on the scope's context plus the
                        // request context, with the optional timeout. When load calls it and the
                        // two callbacks after it is decided by meta.
                        withContext(scope.coroutineContext + context) {
                            executeBlock(timeout ?: 0L, block)
                        }
                    }, { value ->
                        withContext(Dispatchers.Main) {
                            info.run {
                                if (this.context == null) this.block.invoke(this@withContext, value)
                                else withContext(this@withContext.coroutineContext + this.context) {
                                    this.dispatchCallback(this@run, value)
                                }
                            }
                        }
                    }, { value ->
                        withContext(Dispatchers.Main) {
                            onSuccess?.run {
                                if (this.context == null) this.block.invoke(this@withContext, value)
                                else withContext(this@withContext.coroutineContext + this.context) {
                                    this.dispatchCallback(this@run, value)
                                }
                            }
                        }
                    })
                } else {
                    // 开始请求
                    val result = withContext(
                        scope.coroutineContext + context
                    ) {
                        // Scope context plus request context keeps the scope's elements but swaps
                        // in the request dispatcher, IO by default.
                        executeBlock(
                            timeout ?: 0L,
                            block
                        )
                    }
                    //请求结果
                    onSuccess?.run {
                        if (this.context == null) this.block.invoke(this@launch, result)
                        else withContext(this@launch.coroutineContext + this.context) {
                            this.dispatchCallback(this@run, result)
                        }

                    }
                }
                // NORMAL is set only after onSuccess returns; if onSuccess throws, the catch below
                // treats it like a failed request.
                liveState?.value = PageState2(PageStateType.NORMAL)
            } catch (e: Throwable) {
                // Cancellation of the owning scope is not a request error: it goes on up.
                if (e is CancellationException) throw e
                // Becomes true only when a filter returns true; a filter that throws is logged and
                // counts as unhandled.
                var processed: Boolean = false

                if (e is HttpException) {
                    var httpErrorHandled = false
                    try {
                        httpErrorHandled = httpErrorHandler?.let { runFilter(it, e) } ?: false
                    } catch (e: Exception) {
                        AppLogger.AppLog.log("executeInternal HttpException: ${e.message}")
                    }
                    processed = httpErrorHandled
                }
                // Checked only when the HTTP filter did not handle the error. A SERVER error
                // reaches serverErrorHandler only if its response code is in ErrorCodes.codes();
                // otherwise it falls through to onError.
                if (!processed && e is RetrofitException) {
                    if (e.errorKind == ErrorKind.SERVER) {
                        if (ErrorCodes.codes().contains(e.commonResponse?.code?.toInt())) {
                            try {
                                processed = serverErrorHandler?.let { runFilter(it, e) } ?: false
                            } catch (e: Exception) {
                                AppLogger.AppLog.log("executeInternal HttpException: ${e.message}")
                            }
                        }
                    }
                }

                // Handled errors restore NORMAL and skip onError; unhandled ones call onError
                // first and then post ERROR with the throwable.
                if (processed) {
                    liveState?.value = PageState2(PageStateType.NORMAL)
                } else {
                    onError?.run {
                        if (this.context == null) this.block.invoke(this@launch, e)
                        else withContext(this@launch.coroutineContext + this.context) {
                            this.dispatchCallback(this@run, e)
                        }

                    }
                    liveState?.value = PageState2(PageStateType.ERROR, throwable = e)
                }


            } finally {
                // The finally block runs after success, after handled and unhandled errors, and
                // after cancellation.
                onFinish?.run {
                    if (this.context == null) this.block.invoke(this@launch)
                    else withContext(this@launch.coroutineContext + this.context) {
                        this.dispatchVoidCallback(this@run)
                    }

                }
            }
        }

    /**
     * Like ValueBlock, but the block returns whether it handled the error.
     */
    open inner class ErrorFilter<VALUE>(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.(VALUE) -> Boolean
    )
    /**
     * Each setter replaces any earlier handler of its kind and returns this for chaining; a null
     * context runs the callback directly on Main.
     */
    fun setOnError(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Throwable) -> Unit
    ): CoroutineRequest<T> {
        onError = ValueBlock(context, block)
        return this

    }

    fun setOnFinish(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit
    ): CoroutineRequest<T> {
        onFinish = ScopedBlock(context, block)
        return this

    }

    fun setHttpErrorHandler(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Throwable) -> Boolean
    ): CoroutineRequest<T> {
        httpErrorHandler = ErrorFilter(context, block)
        return this

    }

    fun setOnStart(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit
    ): CoroutineRequest<T> {
        onStart = ScopedBlock(context, block)
        return this

    }

    fun setOnSuccess(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(T) -> Unit
    ): CoroutineRequest<T> {
        onSuccess = ValueBlock(context, block)
        return this
    }

    class ResultHolder<T>

    /**
     * These helpers just invoke the stored block with the current scope as receiver, for use
     * inside the withContext branches.
     */
    private suspend fun CoroutineScope.dispatchVoidCallback(callback: ScopedBlock) = callback.block.invoke(this)

    private suspend fun <V> CoroutineScope.dispatchCallback(callback: ValueBlock<V>, value: V) = callback.block.invoke(this, value)

    private suspend fun CoroutineScope.dispatchBooleanCallback(filter: ErrorFilter<Throwable>, e: Throwable) = filter.block.invoke(this, e)

    /**
     * A timeout of zero or less runs the block with no limit; 5000, for example, aborts it after
     * five seconds with a timeout exception.
     */
    private suspend fun CoroutineScope.executeBlock(timeout: Long, block: suspend CoroutineScope.() -> T): T =
        if (timeout > 0) withTimeout(timeout) { block() } else block()
}
