/*
 * Feeds a RecyclerView with PollutionItem rows, each inflated from item_pollution through data
 * binding and held in a PollutionViewHolder. A full bind sets the image, name, description and
 * selection styling from the item. A partial bind reads a Bundle of changed fields, built by
 * PollutionDiffCallback.getChangePayload, and touches only those views. Clicks reach the
 * OnItemClickListener as the holder's position at the moment of the click. Because items is a
 * public var, whoever replaces or edits it must also notify the adapter.
 */
package app.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.breather.PollutionItem
import app.databinding.ListItemBindingBase
import me.breather.jalvalix.R

class PollutionAdapter(
        var items: ArrayList<PollutionItem>,
        val listener: OnItemClickListener
) : RecyclerView.Adapter<PollutionAdapter.PollutionViewHolder>() {

	override fun getItemCount() = items.size

	override fun onBindViewHolder(holder: PollutionViewHolder, position: Int) {
		holder.bind(items[position])
	}

	/**
	 * RecyclerView calls this overload, and an empty payload list means a full rebind, which also
	 * happens when getChangePayload returned null. Only the first payload is read, and it must be
	 * a Bundle or the cast throws ClassCastException.
	 */
	override fun onBindViewHolder(holder: PollutionViewHolder, position: Int, payloads: MutableList<Any>) {
		val currentItem = items[position]

		if (payloads.isEmpty()) {
			holder.bind(currentItem)
		} else {
			val bundle: Bundle = payloads[0] as Bundle

			// Each key is handled on its own, so one Bundle can change the selection styling and
			// swap the image in the same pass. KEY_NAME, KEY_DESCRIPTION and KEY_ID are read only
			// inside the KEY_NAME_ID branch, and any other key is ignored.
			bundle.keySet().forEach {
				when (it) {
					"KEY_NAME_ID" -> {
						holder.nameView.text = "${bundle.getString("KEY_NAME")} ${bundle.getInt("KEY_ID")}"
						holder.descriptionView.text = "${bundle.getString("KEY_DESCRIPTION")} ${bundle.getInt("KEY_ID")}"
					}
					"KEY_IMAGE_ID" -> {
						// This is the same visibility test as in bind: the image shows only when
						// the fixed package name contains one of the two resource strings, and
						// otherwise the view is GONE and takes no space.
						if (holder.packageName.contains(holder.imageView.resources.getString(R.string.package_name_contains_jalvalix)) || holder.packageName.contains(holder.imageView.resources.getString(R.string.package_name_contains_opensensemap))) {
							holder.imageView.visibility = VISIBLE
							holder.imageView.setImageResource(bundle.getInt("KEY_IMAGE_ID"))
						} else {
							holder.imageView.visibility = GONE
						}
					}
					"KEY_SELECTED" -> {
						if (bundle.getBoolean("KEY_SELECTED")) {
							holder.nameView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
							holder.nameView.setTextColor(holder.nameView.resources.getColor(R.color.secondaryColor))
						} else {
							holder.nameView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
							holder.nameView.setTextColor(holder.nameView.resources.getColor(R.color.colorOnSecondary))
						}
					}
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollutionViewHolder {
		val binding = DataBindingUtil.inflate<ListItemBindingBase>(LayoutInflater.from(parent.context), R.layout.item_pollution, parent, false)
		val viewHolder = PollutionViewHolder(binding)

		// The position is looked up when the click happens rather than stored at creation, since
		// one holder is reused for many rows. It can be RecyclerView.NO_POSITION while the row is
		// being removed.
		viewHolder.itemView.setOnClickListener {
			listener.onItemClick(viewHolder.adapterPosition)
		}

		return viewHolder
	}

	interface OnItemClickListener {
		fun onItemClick(position: Int)
	}

	/**
	 * A row counts as unchanged in content only when id, isSelected, nameId, name, description and
	 * imageId all match, and it counts as the same row when the ids are equal.
	 */
	class PollutionDiffCallback(
			private val oldItems: List<PollutionItem>,
			private val newItems: List<PollutionItem>
	) : DiffUtil.Callback() {

		override fun getOldListSize() = newItems.size

		override fun getNewListSize() = oldItems.size

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
				newItems[oldItemPosition].id == oldItems[newItemPosition].id

		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
				newItems[oldItemPosition].id == oldItems[newItemPosition].id &&
						newItems[oldItemPosition].isSelected == oldItems[newItemPosition].isSelected &&
						newItems[oldItemPosition].nameId == oldItems[newItemPosition].nameId &&
						newItems[oldItemPosition].name == oldItems[newItemPosition].name &&
						newItems[oldItemPosition].description == oldItems[newItemPosition].description &&
						newItems[oldItemPosition].imageId == oldItems[newItemPosition].imageId

		/**
		 * Fills a Bundle with only the groups of fields that differ, under the keys that
		 * onBindViewHolder switches on. A nameId change also carries name, description and id.
		 * Returning null when no tracked field differs makes RecyclerView do a full bind instead.
		 */
		override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
			val oldPollution = oldItems[newItemPosition]
			val newPollution = newItems[oldItemPosition]

			val bundle = Bundle()

			if (oldPollution.isSelected != newPollution.isSelected) bundle.putBoolean("KEY_SELECTED", oldPollution.isSelected)
			if (oldPollution.imageId != newPollution.imageId) bundle.putInt("KEY_IMAGE_ID", oldPollution.imageId)
			if (oldPollution.nameId != newPollution.nameId) {
				bundle.putString("KEY_NAME_ID", oldPollution.nameId)
				bundle.putString("KEY_NAME", oldPollution.name)
				bundle.putString("KEY_DESCRIPTION", oldPollution.description)
				bundle.putInt("KEY_ID", oldPollution.id)
			}

			return if (bundle.isEmpty) null else bundle
		}
	}

	class PollutionViewHolder(
			binding: ListItemBindingBase
	) : RecyclerView.ViewHolder(binding.root) {

		val nameView: TextView = binding.tvName
		val descriptionView: TextView = binding.tvDescription
		val imageView: ImageView = binding.iv
		val packageName = "me.breather.jalvalix"

		/**
		 * Every view property is set on each call, because a recycled holder still shows whatever
		 * its previous row left behind. Skipping a branch would let bold text or a hidden image
		 * leak into other rows.
		 */
		fun bind(item: PollutionItem) {
			item.apply {
				if (packageName.contains(imageView.resources.getString(R.string.package_name_contains_jalvalix)) || packageName.contains(imageView.resources.getString(R.string.package_name_contains_opensensemap))) {
					imageView.visibility = VISIBLE
					imageView.setImageResource(imageId)
				} else {
					imageView.visibility = GONE
				}
				nameView.text = name
				descriptionView.text = description
				descriptionView.setTextColor(nameView.resources.getColor(R.color.colorOnSecondary))
				if (item.isSelected) {
					nameView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
					nameView.setTextColor(nameView.resources.getColor(R.color.secondaryColor))
				} else {
					nameView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
					nameView.setTextColor(nameView.resources.getColor(R.color.colorOnSecondary))
				}
			}
		}
	}
}
