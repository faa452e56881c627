/*
 * Builds a Compose drawer of display toggles for the network monitor list, all backed by LiveData
 * on MonitorMainViewModel. Each checkbox row reads its flag through observeAsState, so a change to
 * the LiveData recomposes that row. A tap writes back through the view model's setter, or in one
 * case by assigning the LiveData value directly. Under the toggles sit a gray note about request
 * stores and a button that calls MonitorListDrawerFastEnterClosure1x1. The only shared state is
 * the view model passed down to each item.
 */
package com.renvitec.net_ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.statusBarsHeight

import com.renvitec.net_ui.MonitorMainViewModel

/**
 * Places the toggle list inside a padded column and puts FastEnter below it.
 */
@Composable
fun MonitorListDrawer(viewModel: MonitorMainViewModel) {
    val spacerHeight=10.dp
    val spacerBigHeight=40.dp
    // This Spacer is emitted in the caller's layout, outside the Column, so it sits before the
    // whole drawer content rather than inside the padded list.
    Spacer(modifier= Modifier.statusBarsHeight())
           Column(verticalArrangement = Arrangement.Top, horizontalAlignment =Alignment.Start) {
               // weight(1f) gives this column whatever height the outer Column has left after
               // FastEnter is measured, which keeps FastEnter below the list.
               Column(modifier = Modifier
                   .padding(20.dp)
                   .weight(1f)) {
                   Spacer(modifier= Modifier.height(spacerHeight))
                   DrawerItemHttpSuccess(viewModel=viewModel)
                   Spacer(modifier= Modifier.height(spacerHeight))
                   DrawerItemHttpTime(viewModel=viewModel)
                   Spacer(modifier= Modifier.height(spacerHeight))
                   DrawerItemHttpMethod(viewModel=viewModel)
                   Spacer(modifier= Modifier.height(spacerHeight))
                   DrawerItemHttpRequestTime(viewModel=viewModel)
                   // Together with the next Spacer this leaves a 10 + 40 = 50 dp gap, which sets
                   // the database-id toggle apart from the four HTTP display toggles.
                   Spacer(modifier= Modifier.height(spacerHeight))
                   Spacer(modifier= Modifier.height(spacerBigHeight))
                   DrawerItemDBId(viewModel=viewModel)
                   Spacer(modifier= Modifier.height(spacerBigHeight))
                   DrawerItemStore(viewModel=viewModel)
                   Spacer(modifier= Modifier.height(spacerHeight))
               }
               FastEnter()
           }


}

@Composable
private fun DrawerItemHttpMethod(viewModel: MonitorMainViewModel){
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment =Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Before the LiveData holds a value, observeAsState yields null, so the box shows
                // as checked. The tapped state goes straight to the view model, and the box only
                // changes once the LiveData emits it back.
                Checkbox(checked =  viewModel.httpMethodEnabled.observeAsState().value?:true, onCheckedChange = {
                    viewModel.setHttpMethodEnabled(it)
               })
                Spacer(modifier=Modifier.width(10.dp))
                Text(text = "是否显示请求方式", style = MaterialTheme.typography.body1)
            }
    }
}

@Composable
private fun DrawerItemHttpRequestTime(viewModel: MonitorMainViewModel){
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment =Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Follows the same pattern as the request-method row: null shows as checked, and the
            // new state is passed to the view model setter.
            Checkbox(checked =  viewModel.httpRequestTimeEnabled.observeAsState().value?:true, onCheckedChange = {
                viewModel.setHttpRequestTimeEnabled(it)
            })
            Spacer(modifier=Modifier.width(10.dp))
            Text(text = "是否显示http请求和结束时间", style = MaterialTheme.typography.body1)
        }
    }
}

@Composable
private fun DrawerItemHttpSuccess(viewModel: MonitorMainViewModel){
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment =Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Before the LiveData emits, the checkbox shows checked, so all of these HTTP
                // toggles start on.
                Checkbox(checked =  viewModel.showCallSuccess.observeAsState().value?:true, onCheckedChange = {
                    viewModel.setShowCallSuccess(it)
               })
                Spacer(modifier=Modifier.width(10.dp))
                Text(text = "是否显示Http是否成功", style = MaterialTheme.typography.body1)
            }
    }
}
@Composable
private fun DrawerItemHttpTime(viewModel: MonitorMainViewModel){
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment =Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Before the LiveData emits, the checkbox shows checked, and each tap hands the
                // new boolean to setHttpTimeEnabled.
                Checkbox(checked = viewModel.httpTimeEnabled.observeAsState().value?:true, onCheckedChange = {
                    viewModel.setHttpTimeEnabled(it)
               })
                Spacer(modifier=Modifier.width(10.dp))
                Text(text = "是否显示时长", style = MaterialTheme.typography.body1)
            }

        }
}

@Composable
private fun DrawerItemStore(viewModel: MonitorMainViewModel){
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment =Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier= Modifier.width(10.dp))
                // Shows static gray explanatory text with no control. The adjacent literals are
                // joined into one string that wraps inside the padded column.
                Text(text = "网络存储仓库" +
                        " ：每个网络请求多会产生一个实例，存储在不同类型的仓库中" +
                        "，除了名为\"全局域 \"的仓库，是跟随app的生命周期之外，其它多是跟随界面的" +
                        "。也就是说，当界面销毁时，这个界面的仓库里存储的网络请求，也会跟着消亡，防止" +
                        "产生各种异常现象", style = MaterialTheme.typography.body1, color = Color.Gray)
            }
    }
}

@Composable
private fun DrawerItemDBId(viewModel: MonitorMainViewModel){

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment =Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Unlike the other rows, null shows as unchecked here, and the click handler also
                // treats null as false. A first tap on an empty LiveData therefore sets it to
                // true. The assignment is a main-thread LiveData write, which fits a click
                // callback.
                Checkbox(checked = viewModel.showDbId.observeAsState().value?:false, onCheckedChange = {
                    // toggles the stored flag rather than using the passed value
                    viewModel.showDbId.apply { value=!(value?:false) }
               })
                Spacer(modifier=Modifier.width(10.dp))
                Text(text = "是否显示数据库Id，方便调试", style = MaterialTheme.typography.body1, color = Color.Gray)
            }
    }
}


@Composable
private fun FastEnter(){
              // This Text and the Row below have no container of their own, so they stack in the
              // caller's Column, beneath the weighted list.
              Text(text = "以华为为例：增加成功后，用户回到桌面，可以长按App图标打开快捷入口。同时也可以把快捷入口拖动到桌面方便直接进入", fontSize = 12.sp)


            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // weight(1f) makes the button fill the Row's full width, so its label can wrap
                // across that width.
                Button(onClick = {
                    MonitorListDrawerFastEnterClosure1x1() },modifier = Modifier
                    .weight(1f),
                    content = {
                        Text(
                            text = "点我会取消网络过滤(暂未UI对上)",
                            style = MaterialTheme.typography.body1
                        )
                    })
            }
}
