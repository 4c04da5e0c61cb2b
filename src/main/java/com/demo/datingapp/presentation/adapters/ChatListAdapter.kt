package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.presentation.model.ChatModel
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Chat rows with paging and search. arrayList holds every loaded row and arrayListFiltered holds
 * the rows on screen; both start as the same list object.
 */
class ChatListAdapter(private val mContext: Context, private var arrayList: ArrayList<ChatModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private var loadMoreListener: OnLoadMoreListener? = null
    private var isLoading = false
    private var isMoreDataAvailable = true

    private var myListener: ItemListener? = null
    var arrayListFiltered = arrayList
    /**
     * View types: a row whose loader is "loading" uses TYPE_LOAD (1) and every other row uses
     * TYPE_DATA (0).
     */
    val TYPE_LOAD = 1
    var TYPE_DATA = 0
        private set

    init {
        this.arrayList = arrayList
        arrayListFiltered = arrayList
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * This is the only place isLoading is cleared. Call it after each page is added, or no further
     * onLoadMore will fire; updateList leaves the flag alone.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    fun setListener(listener: ItemListener?) {
        myListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == TYPE_LOAD) {
            val v = inflater.inflate(R.layout.cell_load_list, parent, false)
            viewHolder = LoadHolder(v)
        } else {
            val v = inflater.inflate(R.layout.cell_chat_list, parent, false)
            viewHolder = ViewHolder(v)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val totalItem = itemCount
        // Ask for the next page once the last item is being bound
        if (position >= totalItem - 1 && isMoreDataAvailable && !isLoading) {
            if (loadMoreListener != null) {
                // The flag is set before the callback so that rebinding the last row does not
                // request the same page again.
                isLoading = true
                loadMoreListener!!.onLoadMore()
            }
        }

        // Loader rows need no binding beyond their inflated layout.
        if (getItemViewType(position) == TYPE_DATA) {
            val model = arrayListFiltered[position]
            val viewHolder = holder as ViewHolder
            viewHolder.lblName.text = model.name
            viewHolder.lblCityName.text = model.city
            // The second line shows the last message, or the city when that is null or blank.
            if (model.lastMessage.isNullOrBlank()) {
                viewHolder.lblCityName.text = model.city
            } else {
                viewHolder.lblCityName.text = model.lastMessage
            }

            // The photo URL is the base plus model.image, e.g. base + "a.jpg". The placeholder
            // shows while loading and on error.
            val imagePath = Application.memberPhotoUrl + model.image
            Picasso.get().load(imagePath)
                .error(R.drawable.ic_avatar_placeholder)
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(viewHolder.imgProfile)

            // unreadMessageCount must be non-null for data rows. The badge is hidden for zero or
            // less and set again on every bind because views are recycled.
            if (model.unreadMessageCount!! > 0) {
                viewHolder.layoutCount.visibility = View.VISIBLE
                viewHolder.lblCount.text = model.unreadMessageCount.toString()
            } else {
                viewHolder.layoutCount.visibility = View.GONE
            }


        }
    }

    private fun getValue(value: String?): String {
        var result = ""
        if (value == null || value == "") {
            result = "N/A"
        } else {
            result = value
        }
        return result
    }

    override fun getItemCount(): Int {
        return arrayListFiltered.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (arrayListFiltered.get(position).loader.equals("loading"))
            TYPE_LOAD
        else
            TYPE_DATA
    }

    class LoadHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!)


    /**
     * Only the shown list is replaced. arrayList stays as it was, and an empty search brings it
     * back.
     */
    fun updateList(list: ArrayList<ChatModel>) {
        arrayListFiltered = list
        notifyDataSetChanged()
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val imgProfile: CircleImageView = itemView.findViewById(R.id.imgProfile)
        val layoutInfo: LinearLayout = itemView.findViewById(R.id.layoutInfo)
        val lblName: TextView = itemView.findViewById(R.id.lblName)
        val lblCityName: TextView = itemView.findViewById(R.id.lblCityName)
        val btnChatNow: ImageView = itemView.findViewById(R.id.btnChatNow)
        val layoutCount: LinearLayout = itemView.findViewById(R.id.layoutCount)
        val lblCount: TextView = itemView.findViewById(R.id.lblCount)


        init {
            layoutInfo.setOnClickListener(this)
            btnChatNow.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.layoutInfo -> {
                    if (myListener != null) {
                        myListener!!.itemClicked(arrayListFiltered[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }

                R.id.btnChatNow -> {
                    if (myListener != null) {
                        myListener!!.itemChatClicked(arrayListFiltered[absoluteAdapterPosition], absoluteAdapterPosition)
                    }
                }

                else -> {

                }
            }
        }
    }

    interface ItemListener {
        fun itemClicked(model: ChatModel, position: Int)
        fun itemChatClicked(model: ChatModel, position: Int)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * A null or empty query restores arrayList. Otherwise rows whose name or city contains
             * the query, ignoring case, are kept in their original order, e.g. "del" keeps city
             * "Delhi". Both name and city must be non-null because `or` evaluates both sides.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                var charString: String = ""
                if (charSequence != null) {
                    charString = charSequence.toString()
                }
                if (charString.isEmpty()) {
                    arrayListFiltered = arrayList
                } else {
                    val filteredList = ArrayList<ChatModel>()
                    val filteredList2 = ArrayList<ChatModel>()
                    for (model in arrayList) {
                        if (model.name!!.contains(charSequence!!, ignoreCase = true) or model.city!!.contains(charSequence, ignoreCase = true)) {
                            filteredList2.add(model)
                        }

                    }
                    for (model in filteredList2) {
                        filteredList.add(model)
                    }
                    arrayListFiltered = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = arrayListFiltered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {

                if (filterResults != null) {
                    // Null results or null values become an empty list, so the list shows no rows.
                    arrayListFiltered = if (filterResults.values == null) ArrayList<ChatModel>() else filterResults.values as ArrayList<ChatModel>
                } else {
                    arrayListFiltered = ArrayList<ChatModel>()
                }

                notifyDataSetChanged()
            }
        }
    }
}
