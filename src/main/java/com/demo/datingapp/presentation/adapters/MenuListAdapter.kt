/*
 * Drives an expandable navigation menu built from a list of MenuGroupBean headers. Each header
 * owns a list of MenuChildBean sub-items, and only their titles are shown. Group and child rows
 * are inflated once and then recycled through the view tag, which keeps a holder with the
 * looked-up widgets so later binds skip the lookups. Header rows show or hide a divider and an
 * expand indicator from integer flags equal to 1. Their icon is resolved at runtime from a
 * drawable name, with a fallback to the default profile icon. Ids are plain positions, and
 * hasStableIds reports false to match.
 */
package com.demo.datingapp.presentation.adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.womansafety.model.MenuChildBean
import com.app.womansafety.model.MenuGroupBean
import com.demo.datingapp.R

class MenuListAdapter(
    private val context: Context,
    private val list: List<MenuGroupBean>
) : BaseExpandableListAdapter() {
    /**
     * Cached once in init so that getGroupView can resolve drawable names without fetching the
     * resources on every bind.
     */
    private val res: Resources

    init {
        res = context.resources
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Every group that is asked about must have a non-null child list, because the !! throws
        // otherwise; the same rule holds in getChildrenCount and getChildView.
        return list.get(groupPosition).getDrawerChildList()!!.get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child ids restart at 0 in each group, so the same id appears under different groups.
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        val holder: ChildViewHolder
        var v: View? = null
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // stored in the tag; otherwise the tag must already hold a ChildViewHolder set here.
        if (convertView == null) {
            holder = ChildViewHolder()

            /** Inflate the child layout */
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null root, the layout params on the child layout's root are ignored.
            v = inflater.inflate(R.layout.nav_list_child, null)

            holder.tv_child = v.findViewById<View>(R.id.tv_child) as TextView?
            v.tag = holder
        } else {
            /*** Get Fields object from setTag **/holder =
                convertView.tag as ChildViewHolder
            v = convertView
        }

        /**** Get each Model object from Arraylist  */
        val groups: List<MenuChildBean> =
            list.get(groupPosition).getDrawerChildList()!!
        val bean: MenuChildBean = groups[childPosition]
        // Binding runs on every call, including reused rows, so a recycled view never keeps a
        // previous child's title.
        holder.tv_child!!.setText(bean.getSubMenuTitle())
        return v
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return list.get(groupPosition).getDrawerChildList()!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return list.get(groupPosition)
    }

    override fun getGroupCount(): Int {
        return list.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView: View? = convertView
        val holder: GroupViewHolder
        // Same recycle pattern as the child rows: inflate and tag a new GroupViewHolder only when
        // there is no view to reuse.
        if (convertView == null) {
            /**
             * Inflate the Header Layout if it is Group Item
             */
            holder = GroupViewHolder()
            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.nav_list_header, null)

            holder.img_plus =
                convertView.findViewById<View>(R.id.imgPlus) as ImageView?
            holder.img_item =
                convertView.findViewById<View>(R.id.imgItem) as ImageView?
            holder.tv_header =
                convertView.findViewById<View>(R.id.lblHeader) as TextView?
            holder.menuLayout =
                convertView.findViewById<View>(R.id.menuLayout) as RelativeLayout?
            holder.divider = convertView.findViewById(R.id.divider)
            convertView.tag = holder
        } else {
            /*** Get Fields object from setTag  */
            holder = convertView.tag as GroupViewHolder
        }

        /**** Get Group bean from Arraylist */
        val model: MenuGroupBean = list[groupPosition]
        // Only the value 1 shows the divider; any other value sets it to GONE, so it takes no
        // space.
        if (model.isDivider() == 1) {
            if (holder.divider != null) holder.divider!!.setVisibility(View.VISIBLE)
        } else {
            if (holder.divider != null) holder.divider!!.setVisibility(View.GONE)
        }
        // Because rows are recycled, every branch sets visibility and image on each bind, so that
        // a reused view does not keep an earlier group's indicator.
        if (model.isExpandable() == 1) {
            if (holder.img_plus != null) holder.img_plus!!.setVisibility(View.VISIBLE)
            if (isExpanded) {
                if (holder.img_plus != null) holder.img_plus!!.setImageResource(R.drawable.ic_nav_expanded)
            } else {
                if (holder.img_plus != null) holder.img_plus!!.setImageResource(R.drawable.ic_nav_collapse)
            }
        } else {
            if (holder.img_plus != null) holder.img_plus!!.setVisibility(View.GONE)
        }
        // getIdentifier returns 0 when no drawable has that name, so a name matching a drawable
        // file gives its icon and any other name falls back to ic_nav_profile.
        if ((model.getMenuImg() != null) && (model.getMenuImg()!!.length > 0)) {
            val drawableId = res.getIdentifier(
                model.getMenuImg(),
                "drawable", context.packageName
            )
            if (drawableId > 0) {
                if (holder.img_item != null) holder.img_item!!.setImageResource(drawableId)
            } else {
                if (holder.img_item != null) holder.img_item!!.setImageResource(R.drawable.ic_nav_profile)
            }
        } else {
            // A null or empty menu image name also gets the default profile icon.
            holder.img_item!!.setImageResource(R.drawable.ic_nav_profile)
        }
        if (holder.tv_header != null) holder.tv_header!!.setText(model.getMenuTitle())
        return convertView
    }

    /**
     * Ids are positions, so they change whenever the list changes and cannot be stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Returning true lets taps on sub-items be delivered as child clicks.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /********
     * Create a holder Class to contain inflated xml file elements *
     */
    class GroupViewHolder {
        /**
         * These fields stay null if the header layout lacks the matching id, which is why
         * getGroupView checks each one before use.
         */
        var tv_header: TextView? = null
        var img_item: ImageView? = null
        var img_plus: ImageView? = null
        var menuLayout: RelativeLayout? = null
        var divider: View? = null
    }

    class ChildViewHolder {
        var tv_child: TextView? = null
    }
}
