// Stand-in for the recyclerexts list adapter (ttyy.com.recyclerexts.base.EXTRecyclerAdapter): a
// RecyclerView.Adapter over a list that inflates one layout, or one per type from a MultiType,
// binds each row through onBindViewHolder(holder, position, item) and reports row taps.
package ttyy.com.recyclerexts.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class EXTRecyclerAdapter<T> extends RecyclerView.Adapter<EXTViewHolder> {
    private int layoutId;
    private MultiType<T> multiType;
    private List<T> datas;
    private OnItemClickListener onItemClickListener;

    public EXTRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public EXTRecyclerAdapter(MultiType<T> multiType) {
        this.multiType = multiType;
    }

    public abstract void onBindViewHolder(EXTViewHolder holder, int position, T item);

    /** Keeps the given list itself (null means empty); call notifyDataSetChanged to redraw. */
    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return multiType == null ? 0 : multiType.getItemType(position, datas.get(position));
    }

    @Override
    public EXTViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = multiType == null ? layoutId : multiType.getLayoutId(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        final EXTViewHolder holder = new EXTViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(EXTViewHolder holder, int position) {
        onBindViewHolder(holder, position, datas.get(position));
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }
}
