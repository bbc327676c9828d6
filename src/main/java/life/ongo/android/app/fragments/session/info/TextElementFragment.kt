/*
 * Renders an element's markdown description into a single text view whose color contrasts with the
 * primary background. newInstance packs the element's title, type, id and description into the
 * arguments. onCreateView inflates the layout and sets the text color. onStart, which runs after
 * the view exists, renders the content into textView. Each onResume reports the title, type and id
 * to the callbacks.
 */
package life.ongo.android.app.fragments.session.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.bumptech.glide.Glide
import compat.ColorHelper
import colors.ColorContrast
import life.ongo.android.app.fragments.session.BaseElementFragment
import life.ongo.android.app.models.api.session.OGElement
import markdown.glide.GlideImageConfig
import markdown.glide.GlideImagesPlugin
import markdown.MarkdownRendererBuilder
import markdowncore.DefaultMarkdownPlugin

class TextElementFragment : BaseElementFragment() {
    lateinit var textView: TextView
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Setup easy vars
        val view = inflater.inflate(R.layout.fragment_session_text_element, container, false)
        textView = view.findViewById(R.id.sessionTextElement)

        // Contrast the text with background
        val bgColor = view.context.getColor(R.color.colorPrimary)
        val fgAltColor = ColorHelper.ContextColorCompat.getColor(view.context, R.color.white)
        val altFgColor = ColorHelper.ContextColorCompat.getColor(view.context, R.color.ogGray6)
        // The text uses whichever of white or gray contrasts more with the primary color, and ties
        // go to white.
        val fg = if (ColorContrast.contrast(fgAltColor, bgColor) >= ColorContrast.contrast(altFgColor, bgColor)) fgAltColor else altFgColor
        textView.setTextColor(fg)

        // Return view
        return view
    }

    override fun onResume() {
        super.onResume()

        // Send activity data
        val title = arguments?.getString("title") ?: ""
        val type = arguments?.getString("elementType") ?: ""
        val elementId = arguments?.getString("elementId") ?: ""
        // Absent arguments become empty strings, and the report is sent again on each resume.
        callbacks?.onActivityAdded(title, type, elementId)
    }

    override fun onStart() {
        super.onStart()

        // Render markdown content
        val text = arguments?.getString(ARG_CONTENT) ?: ""
        val context = requireContext()
        // A new renderer with the default plugin and Glide image loading is built on every start,
        // and the content is rendered again each time.
        val markwon = MarkdownRendererBuilder(context).let {
            it.plugins.add(DefaultMarkdownPlugin())
            it.plugins.add(GlideImagesPlugin(GlideImageConfig(Glide.with(context))))
            it.build()
        }
        markwon.render(textView, text)
    }

    companion object {
        private const val ARG_CONTENT = "content"

        /**
         * ARG_CONTENT is private, so callers outside this class supply content only through this
         * factory, and a null title is stored as an empty string.
         */
        fun newInstance(element: OGElement): TextElementFragment {
            val args = Bundle().apply {
                putString("title", element.title ?: "")
                putString("elementType", element.type)
                putString("elementId", element.objectId)
                putString(ARG_CONTENT, element.description)
            }
            return TextElementFragment().apply {
                arguments = args
            }
        }
    }
}
