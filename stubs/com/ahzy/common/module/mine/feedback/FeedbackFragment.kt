// Stand-in for the maker's common app library (closed): its feedback screen. It submits through the
// app's feedback.FeedbackViewModel, which reports success or the error and refuses empty text.
package com.ahzy.common.module.mine.feedback

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import device.Router
import feedback.FeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFragment : Fragment() {

    private val viewModel: FeedbackViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (12 * resources.displayMetrics.density).toInt()
        viewModel.setAction(object : FeedbackViewModel.Callback {
            override fun onSubmitted() {
                activity?.onBackPressed()
            }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, 0, pad, pad)
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(TextView(context).apply {
                    text = "‹"
                    textSize = 24f
                    setPadding(0, 0, pad, 0)
                    setOnClickListener { requireActivity().onBackPressed() }
                })
                addView(TextView(context).apply {
                    text = "意见反馈"
                    textSize = 18f
                    setPadding(0, pad, 0, pad)
                })
            })
            addView(EditText(context).apply {
                hint = "请输入您的意见或建议"
                minLines = 4
                gravity = Gravity.TOP
                doAfterTextChanged { viewModel.content.value = it?.toString() }
            })
            addView(EditText(context).apply {
                hint = "联系方式（选填）"
                doAfterTextChanged { viewModel.contact.value = it?.toString() }
            })
            addView(Button(context).apply {
                text = "提交"
                setOnClickListener { viewModel.submit(it) }
            })
        }
    }

    companion object {
        fun open(fragment: Fragment) {
            Router.with(fragment).to(FeedbackFragment::class.java)
        }
    }
}
