/*
 * Lists the user's favorite routes in a pull-to-refresh list backed by FavoriteRouteViewModel.
 * onViewCreated gets the view model, resets its destroyed flag, and observes two LiveData streams
 * on the view lifecycle before requesting a refresh. List results drive the adapter, the
 * empty-state views and the refresh indicator. Operation results open RouteListFragment after a
 * route calculation or show a toast after a delete. Item clicks and deletes go from the adapter
 * listener to the view model, and onDestroyView hides loading and destroys the view model.
 */
package com.tencent.naviusercenter.fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.share.util.UserOperationRecorder;

import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.widget.pulllayout.PullRefreshLayout;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.FragmentFavoriteRouteListLayoutBinding;
import com.tencent.naviusercenter.fav.adapter.FavoriteRouteAdapter;
import com.tencent.naviusercenter.fav.viewmodel.FavoriteRouteViewModel;
import com.tencent.naviusercenter.travel.widget.UsercenterRefreshView;
import com.tencent.tsdm.usercenter.userassets.BaseFaviRouteData;

import userassets.UserAssetsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏路线 Fragment
 */
public class FavoriteRouteFragment extends BaseMVVMFragment<FragmentFavoriteRouteListLayoutBinding> {

  public FavoriteRouteViewModel viewModel;
  public FavoriteRouteAdapter adapter;
  /**
   * Guards against opening RouteListFragment twice. It is cleared on each item click and set when
   * the first ROUTE_CALCULATE success is handled. Any later delivery of that same success, such as
   * LiveData replaying its last value to a new observer, is then skipped.
   */
  public boolean routeNavigated = false;

  @Override
  public String getFragmentTag() {
    return "favorite_route";
  }

  @Override
  public void initView(View view) {
    binding.favoriteRouteList.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new FavoriteRouteAdapter(getContext());
    adapter.setListener(new FavoriteRouteAdapter.ItemActionListener() {
      @Override
      public void onItemDelete(int position, BaseFaviRouteData data) {
        UserOperationRecorder.record(UserOperation.DELETE_FAVORITE_ROUTE);
        viewModel.deleteFavoriteRoute(data.favoriteId);
      }

      @Override
      public void onItemClick(BaseFaviRouteData data) {
        showLoading("路线规划中");
        // The flag is reset before the request so the coming route-calculation success opens the
        // route list exactly once.
        routeNavigated = false;
        UserOperationRecorder.record(UserOperation.ENTER_ROUTE_PLAN);
        viewModel.openRouteFromFavorite(data);
      }
    });
    UserAssetsRepository userAssetsRepository = UserAssetsRepository.getInstance();
    // Motorcycle mode is read once when the view is built and is not updated while the list is
    // shown.
    adapter.setMotorcycleMode(userAssetsRepository.isMotorcycle());
    binding.favoriteRouteList.setAdapter(adapter);
    // 下拉刷新
    binding.listRefreshLayout.setHeaderView(new UsercenterRefreshView(getContext(), true,
        UserCenterConstant.FragmentType.FAVORITE_ROUTE));
    binding.listRefreshLayout.setLoadMoreEnable(false);
    // Refresh is allowed only when the list is not touched, or is touched but already scrolled to
    // its top.
    binding.listRefreshLayout.setRefreshEnableListener(() -> canRefresh());
    binding.listRefreshLayout.setInterceptTouchEventListener(() -> canInterceptTouch());
    binding.listRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh(PullRefreshLayout layout) {
        viewModel.loadFavoriteRoutes();
      }

      @Override
      public void onLoadMore(PullRefreshLayout layout) {
        // Load-more is disabled above, so this only ends any load-more state at once as
        // successful.
        layout.finishLoadMore(true);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    hideLoading();
    // The view model is scoped to the fragment and outlives the view. Destroying it here pairs
    // with resetDestroyedFlag in onViewCreated, which lets a recreated view use it again.
    viewModel.destroy();
  }

  /**
   * The condition reduces to "not in touch, or cannot scroll up", since canScrollVertically(-1) is
   * true when content lies above. For example, with a finger down and the list scrolled to row 5,
   * this returns false, so the drag scrolls the list instead of pulling refresh.
   */
  private boolean canRefresh() {
    return !binding.favoriteRouteList.isInTouch()
        || (binding.favoriteRouteList.isInTouch() && !binding.favoriteRouteList.canScrollVertically(
        -1));
  }

  /**
   * Applies the same rule as canRefresh to decide whether the refresh layout may take touch events
   * from the list.
   */
  private boolean canInterceptTouch() {
    return !binding.favoriteRouteList.isInTouch()
        || (binding.favoriteRouteList.isInTouch() && !binding.favoriteRouteList.canScrollVertically(
        -1));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel = new ViewModelProvider(this).get(FavoriteRouteViewModel.class);
    // 重置销毁状态
    viewModel.resetDestroyedFlag();
    observeViewModel();
    loadData();
  }

  public final void observeViewModel() {
    // 观察收藏路线列表
    viewModel.getRouteList().observe(getViewLifecycleOwner(), this::handleRouteListState);

    // 观察操作结果（路线规划、删除等）
    viewModel.getOperationResult().observe(getViewLifecycleOwner(), this::handleOperationState);
  }

  /**
   * 处理收藏路线列表状态
   */
  private void handleRouteListState(Resource<ArrayList<BaseFaviRouteData>> resource) {
    TLog.i("FavoriteRouteFragment", "收藏路线列表加载状态: " + resource.getStatus());
    switch (resource.getStatus()) {
      case LOADING:
        // 加载状态，不需要额外处理
        break;
      case SUCCESS:
        hideLoading();
        binding.listRefreshLayout.finishRefresh();
        // An empty list is passed on as well. showRoutes then hides the list and shows the empty
        // tip and icon.
        List<BaseFaviRouteData> routeList = resource.getData();
        TLog.i("FavoriteRouteFragment", "收藏路线列表加载成功: " + routeList.size());
        showRoutes(routeList);
        break;
      case ERROR:
        hideLoading();
        binding.listRefreshLayout.finishRefresh(false);
        TLog.e("FavoriteRouteFragment", "加载收藏路线失败: " + resource.getError().getMessage());
        // The error page replaces the list only when nothing is shown. For example, if a refresh
        // fails while three routes are listed, they stay visible and only a no-network toast
        // appears.
        if (adapter.getItemCount() == 0) {
          // 页面无已有数据，展示错误页面
          showErrorView("加载失败，请重试");
        } else {
          ToastUtil.show(getContext(), R.string.setting_no_network_tips);
        }
        break;
      default:
        TLog.e("FavoriteRouteFragment", "未知加载状态: " + resource.getStatus());
        break;
    }
  }

  /**
   * 处理操作状态（路线规划、删除等）
   */
  private void handleOperationState(Resource<FavoriteRouteViewModel.OperationResult> resource) {
    switch (resource.getStatus()) {
      case SUCCESS:
        FavoriteRouteViewModel.OperationResult result = resource.getData();
        if (result != null) {
          switch (result.getOperationType()) {
            case ROUTE_CALCULATE:
              // A ROUTE_CALCULATE success is acted on only once per item click, as routeNavigated
              // records.
              if (!routeNavigated) {
                TLog.i("FavoriteRouteFragment", "路线规划成功");
                hideLoading();
                routeNavigated = true;
                // hideLoading and the flag update come before opening the fragment, so a second
                // delivery during the transition finds routeNavigated already true.
                openFragment("RouteListFragment", result.getExtras());
              } else {
                TLog.d("FavoriteRouteFragment", "路线规划成功状态已处理，跳过重复跳转");
              }
              break;
            case DELETE_ROUTE:
              TLog.i("FavoriteRouteFragment", "删除收藏路线成功");
              ToastUtil.show(getContext(), "已删除收藏路线");
              break;
            default:
              TLog.e("FavoriteRouteFragment", "未知操作类型: " + result.getOperationType());
              break;
          }
        }
        break;
      case ERROR:
        hideLoading();
        // Falls back to a plain message when the resource carries no error.
        String errorMsg = resource.getError() != null ? "操作失败: " + resource.getError().getMessage()
            : "操作失败";
        ToastUtil.show(getContext(), errorMsg);
        break;
      default:
        TLog.e("FavoriteRouteFragment", "未知操作状态: " + resource.getStatus());
        break;
    }
  }

  public final void loadData() {
    viewModel.refreshRoutes();
  }

  public final void showErrorView(String msg) {
    // Shows the same view state as an empty list: the refresh layout is hidden and the tip text
    // and icon are shown.
    binding.listRefreshLayout.setVisibility(View.GONE);
    binding.emptyTipText.setVisibility(View.VISIBLE);
    binding.emptyIcon.setVisibility(View.VISIBLE);
  }

  public final void showRoutes(List<BaseFaviRouteData> routeList) {
    if (routeList != null && !routeList.isEmpty()) {
      binding.listRefreshLayout.setVisibility(View.VISIBLE);
      binding.emptyTipText.setVisibility(View.GONE);
      binding.emptyIcon.setVisibility(View.GONE);
      adapter.setRoutes(routeList);
    } else {
      binding.listRefreshLayout.setVisibility(View.GONE);
      binding.emptyTipText.setVisibility(View.VISIBLE);
      binding.emptyIcon.setVisibility(View.VISIBLE);
      // For an empty or null list, the adapter is given null as well as switching to the
      // empty-state views.
      adapter.setRoutes(null);
    }
  }

  @Override
  public FragmentFavoriteRouteListLayoutBinding getViewBinding(LayoutInflater inflater,
      ViewGroup container, boolean attachToParent) {
    return FragmentFavoriteRouteListLayoutBinding.inflate(inflater, container, attachToParent);
  }
}
