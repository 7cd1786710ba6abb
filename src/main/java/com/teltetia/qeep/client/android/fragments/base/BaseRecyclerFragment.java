/*
 * Base for paged lists. setupLayout wires the subclass's data provider, a vertical RecyclerViewEx
 * with an empty-state view, a fresh adapter, and a Paginate instance that asks dataProvider for
 * more items when scrolling nears the end. The inner adapter keeps rows in its data list, builds
 * each row view from getRestTransferModelItemViewInstance, and binds it through
 * ViewHolder.bindData. Subclasses feed rows with addAll, addItem and removeItem, and each of these
 * notifies the RecyclerView.
 */
package com.teltetia.qeep.client.android.fragments.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.network.callback.ListPaginationByHeaderCallback;
import com.teltetia.qeep.client.android.pagination.base.PaginateDelegate;
import com.teltetia.qeep.client.android.view.ListPaddingDecoration;
import com.teltetia.qeep.client.android.view.RecyclerViewEx;
import com.teltetia.qeep.client.android.view.RestTransferModelItemView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.List;

/**
 * This base fragment initializes a {@link RecyclerView} together with the {@link
 * ListPaginationByHeaderCallback} data provider and the {@link RestTransferModelItemView}s. The
 * fragment is also implementing {@link PaginateDelegate} and sets up {@link Paginate} to load more
 * data when the threshold is hit.
 *
 * <p>To use this fragment define T (Network callback), U (The rto to load) and V (The {@link
 * RestTransferModelItemView}) in the extending class.
 *
 * <p>Use {@link BaseRecyclerViewAdapter#empty()} or {@link BaseRecyclerViewAdapter#addAll(List)} to
 * hand the data to the adapter.
 */
public abstract class BaseRecyclerFragment<
        T extends ListPaginationByHeaderCallback, U, V extends RestTransferModelItemView<U>>
    extends BaseApiFragment implements PaginateDelegate<List<U>> {

  /**
   * Paginate's loading trigger threshold: more data is requested once the list is within 12 items
   * of its end.
   */
  public static final int THRESHOLD = 12;
  public RecyclerViewEx recyclerView;
  public View emptyContainer;
  protected T dataProvider;
  protected SimpleDraweeView emptyViewImage;
  protected TextView emptyViewText;
  protected Button emptyViewBtn;
  protected Paginate paginate;
  protected BaseRecyclerViewAdapter adapter;
  protected ProgressBar loadingIndicator;
  /**
   * Hides BaseFragment.NO_RES (0) inside this class; the empty-view resource getters return -1 to
   * mean none.
   */
  protected final int NO_RES = -1;

  public BaseRecyclerFragment() {}

  protected abstract void setupDataProvider();

  protected abstract V getRestTransferModelItemViewInstance();

  protected abstract int titleRes();

  public int getEmptyViewImageRes() {
    return NO_RES;
  }

  public int getEmptyTextRes() {
    return NO_RES;
  }

  public int getEmptyBtnTextRes() {
    return NO_RES;
  }

  public void dataSetChanged() {}

  @Override
  protected int layoutRes() {
    return R.layout.fragment_recycler_view;
  }

  @Override
  protected void bindViews(View view) {
    super.bindViews(view);
    recyclerView = (RecyclerViewEx) view.findViewById(R.id.recycler_view);
    emptyContainer = view.findViewById(R.id.empty_data_container);
    emptyViewImage = (SimpleDraweeView) view.findViewById(R.id.empty_data_container_image);
    emptyViewText = (TextView) view.findViewById(R.id.empty_data_container_text);
    emptyViewBtn = (Button) view.findViewById(R.id.PrimaryButton);
    loadingIndicator = (ProgressBar) view.findViewById(R.id.fragment_recycler_view_loader);
  }

  @Override
  protected void setupLayout() {
    // Order matters: the provider must exist before setupPagination hands it to Paginate, and
    // recyclerView is configured before the empty view, the adapter and pagination are attached to
    // it.
    setupDataProvider();
    setupRecyclerView();
    setupEmptyView();
    setupAdapter();
    setToolbarTitle(titleRes());
    setupPagination();
  }

  protected void setupEmptyView() {
    if (emptyContainer == null) return;
    // Each empty-state part is filled and shown only when its view exists and its resource is not
    // -1; otherwise the layout's own state is kept.
    if (emptyViewImage != null && getEmptyViewImageRes() != NO_RES) {
      emptyViewImage.setImageDrawable(
          ContextCompat.getDrawable(getContext(), getEmptyViewImageRes()));
      emptyViewImage.setVisibility(View.VISIBLE);
    }
    if (emptyViewText != null && getEmptyTextRes() != NO_RES) {
      emptyViewText.setText(getEmptyTextRes());
      emptyViewText.setVisibility(View.VISIBLE);
    }
    if (emptyViewBtn != null && getEmptyBtnTextRes() != NO_RES) {
      emptyViewBtn.setText(getEmptyBtnTextRes());
      emptyViewBtn.setVisibility(View.VISIBLE);
    }
    recyclerView.setEmptyView(emptyContainer);
  }

  protected void setupRecyclerView() {
    Context context = getContext();
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
    // getContext() is null when the fragment is detached, in which case the padding decoration is
    // skipped.
    if (context != null) {
      recyclerView.addItemDecoration(new ListPaddingDecoration(context, 55));
    }
  }

  protected void setupAdapter() {
    adapter = new BaseRecyclerViewAdapter<>();
    recyclerView.setAdapter(adapter);
  }

  private void setupPagination() {
    // setupLayout runs for each new view, so an earlier Paginate is unbound before a new one binds
    // to the current recycler view.
    if (paginate != null) {
      paginate.unbind();
    }
    // No loading row is inserted into the list, so no item creator is needed.
    paginate =
        Paginate.with(recyclerView, dataProvider)
            .setLoadingTriggerThreshold(THRESHOLD)
            .addLoadingListItem(false)
            .setLoadingListItemCreator(null)
            .build();
  }

  /**
   * Declared as an inner class, so it can reach the fragment's recyclerView, the factory method
   * and the dataSetChanged hook.
   */
  public class BaseRecyclerViewAdapter<VH extends BaseRecyclerFragment<T, U, V>.ViewHolder>
      extends RecyclerView.Adapter<BaseRecyclerFragment<T, U, V>.ViewHolder> {

    protected List<U> data = new ArrayList<>();

    BaseRecyclerViewAdapter() {}

    public void addItem(final int pos, U item) {
      this.data.add(pos, item);
      notifyDataSetChanged();
    }

    public void addItem(U item) {
      this.data.add(item);
      notifyDataSetChanged();
    }

    /**
     * Null input is ignored. Otherwise rows are appended after the current ones (for example, 3
     * rows plus 2 gives 5), and the empty-view state is refreshed.
     */
    public void addAll(List<U> objects) {
      if (null == objects) return;
      if (null == this.data) {
        this.data = objects;
      } else {
        this.data.addAll(objects);
      }
      notifyDataSetChanged();
      recyclerView.updateEmptyViewVisibility();
    }

    public void removeItem(Long id) {}

    public void removeItem(U itemToRemove) {
      if (null == itemToRemove) return;
      // List.remove drops only the first element equal to itemToRemove; the subclass hook
      // dataSetChanged runs after the notification.
      this.data.remove(itemToRemove);
      notifyDataSetChanged();
      dataSetChanged();
    }

    @Override
    public BaseRecyclerFragment<T, U, V>.ViewHolder onCreateViewHolder(
        ViewGroup parent, int viewType) {
      // parent and viewType are ignored: every row gets a fresh view from the subclass factory.
      V view = getRestTransferModelItemViewInstance();
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerFragment<T, U, V>.ViewHolder holder, int position) {
      U rto = data.get(position);
      holder.bindData(rto);
    }

    @Override
    public int getItemCount() {
      return data.size();
    }

    /**
     * Clears the list in place without notifying the RecyclerView, unlike the add and remove
     * methods.
     */
    public void empty() {
      if (null != this.data) {
        this.data.clear();
      }
    }
  }

  /**
   * Keeps the item view typed as V, so bindData can call setupWithRestTransferObject without a
   * cast.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    protected V itemView;

    ViewHolder(V itemView) {
      super(itemView);
      this.itemView = itemView;
    }

    protected void bindData(final U rto) {
      itemView.setupWithRestTransferObject(rto);
    }
  }
}
