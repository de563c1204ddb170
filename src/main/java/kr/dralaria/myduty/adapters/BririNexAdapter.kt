/*
 * Lists colour packs as RecyclerView rows, each with a colour swatch and a tag the user can rename
 * in place. Every bind reloads the user's theme and fills the row from its BririNexModel. It also
 * switches between the read-only label and an EditText, according to the mode set through setData.
 * Typing writes straight into the model's tag, so edits live in the objects the caller handed
 * over. Tapping the label either sends non-subscribers to PremiumActivity or posts the chosen
 * model on EventBus.
 */
package kr.dralaria.myduty.adapters

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bririnex.cache.BririNexCache
import de.greenrobot.event.EventBus
import kr.dralaria.myduty.R
import kr.dralaria.myduty.activities.PremiumActivity
import kr.dralaria.myduty.enums.EventBusMessageEnum
import kr.dralaria.myduty.managers.FontManager
import kr.dralaria.myduty.managers.UserDataManager
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.models.BririNexModel
import kr.dralaria.myduty.models.EventBusModel
import kr.dralaria.theme.managers.ThemeManager
import kr.dralaria.theme.models.ThemeModel

class BririNexAdapter(private var context: Context, private var colorPacks: List<BririNexModel>) : RecyclerView.Adapter<BririNexAdapter.BririNexViewHolder>() {
    private lateinit var themeModel: ThemeModel
    private var showTagEdit = false
    private var focusFirstTag = false

    /**
     * Ignores the holder and rebuilds themeModel from the user's current theme on every bind. A
     * theme change therefore shows up on rows bound afterwards.
     */
    private fun applyTheme(holder: BririNexViewHolder) {
        val userDataManager = UserDataManager.getInstance()
        val themeEnum = userDataManager.themeEnum
        val themeManager = ThemeManager.getInstance()
        themeModel = themeManager.getTheme(context, themeEnum)
    }

    private fun bindBririNex(holder: BririNexViewHolder, position: Int) {
        val bririNex = colorPacks[position]
        // bririNex.color is a color resource id, resolved against the context, not a raw ARGB
        // value.
        holder.color.setBackgroundColor(ContextCompat.getColor(context, bririNex.color))
        holder.tagNameTextView.text = bririNex.tag

        // 컬러 이름을 변경하지 않았으면 컬러 팩의 이름을 보여준다. (예, 빨강색)
        if (bririNex.tag.isEmpty()) {
            val bririNexCache = BririNexCache.getInstance()
            val appliedBririNex = bririNexCache.getBririNex(context, bririNex.colorId)
            holder.tagNameTextView.text = appliedBririNex.name
        }

        // EditText (수정가능한 텍스트필드); what is typed stays with its colour when the row is scrolled off and reused.
        holder.tagNameEditText.removeTextChangedListener(holder.tagWatcher)
        // The previous watcher is already detached here, so this setText cannot write this row's
        // tag into the model the holder showed before. An empty tag leaves the field blank in edit
        // mode, even though the label shows the pack name.
        holder.tagNameEditText.setText(bririNex.tag)
        holder.tagWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Writes into the model object from the list itself, so the renamed tag is visible to
            // whoever holds the list given to the constructor or setData.
            override fun afterTextChanged(s: Editable?) { bririNex.tag = s.toString() }
        }
        holder.tagNameEditText.addTextChangedListener(holder.tagWatcher)

        if (showTagEdit) {
            holder.tagIcon.visibility = View.VISIBLE
            holder.tagNameTextView.visibility = View.GONE
            holder.tagNameEditText.visibility = View.VISIBLE
        } else {
            holder.tagIcon.visibility = View.GONE
            holder.tagNameTextView.visibility = View.VISIBLE
            holder.tagNameEditText.visibility = View.GONE
        }

        holder.tagNameTextView.setTextColor(themeModel.viewSection.viewFont)
        holder.tagNameEditText.setTextColor(themeModel.viewSection.viewFont)
    }

    override fun getItemCount(): Int {
        return colorPacks.size
    }

    /**
     * Stores the new list and mode without notifying the RecyclerView, so rows change only on a
     * later bind. Entering edit mode also arms focusFirstTag, while passing false leaves any
     * pending focus as it was.
     */
    fun setData(data: List<BririNexModel>, showTagEdit: Boolean) {
        colorPacks = data
        this.showTagEdit = showTagEdit

        if (showTagEdit) {
            focusFirstTag = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BririNexViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_color_pack_field, parent, false)
        return BririNexViewHolder(view)
    }

    override fun onBindViewHolder(holder: BririNexViewHolder, position: Int) {
        // Must run before bindBririNex, which reads themeModel; the lateinit field is otherwise
        // uninitialised on the first bind.
        applyTheme(holder)
        bindBririNex(holder, position)

        // The listener captures the position at bind time and is replaced whenever the holder is
        // rebound.
        holder.tagNameTextView.setOnClickListener { view ->
            onBririNexClick(this, position, view)
        }

        // The keyboard opens only once per setData call with showTagEdit true, because the first
        // bind of row 0 clears the flag.
        if (focusFirstTag && position == 0) {
            focusFirstTag = false
            AndroidUtils.showKeyboard(context, holder.tagNameEditText)
        }
    }

    class BririNexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: ViewGroup
        val color: TextView
        val tagNameTextView: TextView
        val tagNameEditText: EditText
        val tagIcon: ImageView
        /**
         * The watcher last attached by bindBririNex, kept so that a rebind of this holder can
         * detach it. It is null until the first bind.
         */
        var tagWatcher: TextWatcher? = null

        init {
            rootLayout = itemView.findViewById(R.id.root_layout) as ViewGroup
            color = itemView.findViewById(R.id.color) as TextView
            tagIcon = itemView.findViewById(R.id.tag_icon) as ImageView

            tagNameTextView = itemView.findViewById(R.id.tag_name_textview) as TextView

            tagNameEditText = itemView.findViewById(R.id.tag_name_edittext) as EditText

            val fontManager = FontManager.getInstance()
            fontManager.changeTypeface(this.rootLayout)
        }
    }

    companion object {
        //region Event Handlers
        private fun onBririNexClick(adapter: BririNexAdapter, position: Int, view: View) {
            // The subscription is checked on every tap, so a change in subscription takes effect
            // from the next tap.
            val userDataManager = UserDataManager.getInstance()
            val subscription = userDataManager.isActiveSubscription

            // 프리미엄 계정이 아니면
            if (!subscription) {
                // 프리미엄 홍보 페이지로 이동
                val intent = Intent(adapter.context, PremiumActivity::class.java)
                adapter.context.startActivity(intent)
                return
            }

            val eventBus = EventBus.getDefault()
            // Listeners of EVENT_CHOOSE_EVENT_COLOR receive the selected BririNexModel itself.
            val model = EventBusModel.build(EventBusMessageEnum.EVENT_CHOOSE_EVENT_COLOR, adapter.colorPacks[position])
            eventBus.post(model)
        }
        //endregion
    }
}
