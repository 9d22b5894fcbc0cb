/*
 * Binds Info items to rows of an image and a text, and plays a sound when either view in a row is
 * tapped. Each item's infoImage string names a drawable and two raw sounds, which are resolved by
 * name at bind time. One MediaPlayer field is shared by all rows; it is replaced on each tap and
 * released when the adapter leaves its RecyclerView.
 */
package com.garnevan.jordi.perrosbo.data

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnevan.jordi.perrosbo.R
import com.garnevan.jordi.perrosbo.models.Info
import java.util.Locale

class AdapterInfo(private var context: Context, private var arrayList: ArrayList<Info>?) : RecyclerView.Adapter<AdapterInfo.MyViewHolder>() {

    private val idiom: String = Locale.getDefault().language
    /**
     * Created at construction with a fixed sound, so a player exists before any tap; the first tap
     * releases it.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer.create(context, R.raw.affenpinscher)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val row  = LayoutInflater.from(parent.context).inflate(R.layout.row_layout, parent, false)
        return MyViewHolder(row)

    }

    class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var infoImage: ImageView = itemView.findViewById(R.id.infoImage)
        var infoText: TextView = itemView.findViewById(R.id.infoText)
    }

    @SuppressLint("DiscouragedApi")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Resource names come from infoImage: for "beagle" the sounds are raw/beagle and
        // raw/beagle2 and the picture is drawable/beagle. getIdentifier returns 0 when a name is
        // not found.
        val mySound = context.resources.getIdentifier(arrayList!![position].infoImage,"raw", context.packageName)
        val mySound2 = context.resources.getIdentifier(arrayList!![position].infoImage + "2","raw", context.packageName)
        holder.infoImage.setImageResource(context.resources.getIdentifier(arrayList!![position].infoImage, "drawable", context.packageName))
        holder.infoText.text = arrayList!![position].infoText

        // Both listeners capture the ids resolved for this position, so a tap does no lookup.
        holder.infoImage.setOnClickListener {
            playMediaPlayerInfo(mySound,mySound2)
        }
        holder.infoText.setOnClickListener {
            playMediaPlayerInfo(mySound,mySound2)
        }
    }



    // The last player is freed when the list goes away.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun getItemCount(): Int {
        return arrayList!!.size
    }

    fun setFilter(newList: ArrayList<Info>?) {
        // Copies into a fresh list so later changes to the caller's list do not reach the adapter,
        // then rebinds every row.
        arrayList = ArrayList()
        arrayList!!.addAll(newList!!)
        notifyDataSetChanged()
    }

    // Plays the Spanish sound for "es" locales, otherwise the alternate one
    private fun playMediaPlayerInfo(sound: Int, sound2: Int) {

        try {
            when {
                // A failed create leaves no player, and the next tap makes a new one.
                mediaPlayer?.isPlaying == true -> {
                    mediaPlayer!!.stop()
                }
            }
            // Releasing before creating keeps at most one player alive across all rows, so tapping
            // any row cuts off the sound from another.
            mediaPlayer?.release()
            if (idiom == "es") {
                mediaPlayer =
                    MediaPlayer.create(
                        context,
                        sound
                    )
                mediaPlayer!!.start()

            } else {
                mediaPlayer =
                    MediaPlayer.create(
                        context,
                        sound2
                    )
                mediaPlayer!!.start()

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
