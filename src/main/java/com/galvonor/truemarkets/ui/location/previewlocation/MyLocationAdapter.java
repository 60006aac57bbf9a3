/*
 * Shows each saved location as a row with its title and address, an edit section that opens the
 * update screen with the location's fields, and a delete icon that posts a delete request. The
 * adapter works directly on the list it was built with. A successful delete removes that model and
 * animates the row out, and the hosting Activity is closed once the list is empty. Taps on a whole
 * row go to the ItemClickListener, if one is set.
 */
package com.galvonor.truemarkets.ui.location.previewlocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.location.MyLocationModel;
import com.galvonor.truemarkets.model.location.MyLocationWrapper;
import com.galvonor.truemarkets.ui.location.updatelocation.UpdateLocation;
import com.galvonor.truemarkets.utils.AppConstants;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyLocationAdapter extends RecyclerView.Adapter<MyLocationAdapter.ViewHolder> {

    Context context;
    List<MyLocationModel> myLocationModels;
    private ItemClickListener mClickListener;
    /**
     * Keeps the given list itself, so deletes below remove from the same list the caller passed.
     * The list must not be null, because getItemCount calls size on it.
     */
    MyLocationAdapter(Context context, List<MyLocationModel> list)
    {
        this.context=context;
        this.myLocationModels=list;

    }

    @Override
    public MyLocationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.my_location_row,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyLocationAdapter.ViewHolder holder, int position) {

        // Listeners are set again on every bind because holders are recycled. Each lambda captures
        // this bind's model, so a click acts on the location shown now, not on the one first bound
        // to the holder.
        MyLocationModel model=myLocationModels.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvAddress.setText(model.getAddress());
        holder.secEdit.setOnClickListener(v->{
           Intent intent=new Intent(context, UpdateLocation.class);
           intent.putExtra("Id",model.getId());
           intent.putExtra("Title",model.getTitle());
           intent.putExtra("Address",model.getAddress());
           intent.putExtra("Country",model.getCountry());
           intent.putExtra("City",model.getCity());
           context.startActivity(intent);
        });
        holder.imgDel.setOnClickListener(v->{
            HashMap<String,String> request = new HashMap<>();
            request.put("Id", model.getId());
            // The application's HTTP helper is given this callback right before the post, so the
            // delete reply comes here and not to the activity's handler.
            MyApplication.getInstance().getHttpHelper().setCallback(new Callback(){
                @Override
                public void onSuccess(int requestCode, boolean isSuccess, Object response)
                {
                   // A refused delete keeps the row, as a failed request does.
                   if (!isSuccess) {
                       onFailure(requestCode, null, null);
                       return;
                   }
                   Toast.makeText(context,"Deleted",Toast.LENGTH_LONG).show();
                   // The deleted model is looked up when the reply arrives, not at bind time,
                   // because rows may have moved and this holder may show another model since. -1
                   // means it is gone already, so nothing is removed.
                   int pos = myLocationModels.indexOf(model);
                   if (pos != -1) {

                       // Example: with three rows, deleting the middle one gives pos 1. The model
                       // is removed and notifyItemRemoved(1) animates it out, leaving two rows.
                       myLocationModels.remove(pos);

                       notifyItemRemoved(pos);
                   }
                   // When the last location goes, the screen is closed. context must be an
                   // Activity for this cast to work.
                   if(myLocationModels.size()==0)
                   {
                      ((Activity)context).finish();
                   }
                }

                @Override
                public void onFailure(int requestCode, Call<ResponseBody>  call, Throwable t) {
                    Toast.makeText(context,"Error Internet Connection",Toast.LENGTH_SHORT).show(); }
            });
            // DEL_LOCATIONS_TAG. The reply is parsed as MyLocationWrapper but not read here; only its
            // success flag is.
            MyApplication.getInstance().getHttpHelper().post(AppConstants.DEL_LOCATIONS_URL,AppConstants.DEL_LOCATIONS_TAG,
                    MyLocationWrapper.class,request);

            });
        }




    @Override
    public int getItemCount() {
        return myLocationModels.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.tvAddress)
        AppCompatTextView tvAddress;
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.imgDel)
        AppCompatImageView imgDel;
        @BindView(R.id.secEdit)
        LinearLayout secEdit;

        ViewHolder(View itemView)
        {
            super(itemView);
            // Fills the four annotated view fields from this row's view.
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is the row as it is currently laid out. Taps made before
            // setClickListener is called are ignored.
            if (mClickListener != null) mClickListener.onItemClick(v, getLayoutPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
