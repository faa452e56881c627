/*
 * Multi-type list adapter that registers a fixed set of item providers when it is built and picks
 * one for each row from the row's type. Each provider goes through addProvider, which records its
 * view type. getItemType uses those recorded types to map any type that has no provider to 0.
 */
package com.renvitec.component.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.renvitec.component.provider.*
import com.renvitec.component.provider.entity.ProviderItem

/**
 * 组件列表的适配器: 按 ProviderItem.type 选择 provider, 内置各组件的 provider; 未知类型显示为空行
 */
class ComponentAdapter(spanCounts: HashMap<Long, Int>) : BaseProviderMultiAdapter<ProviderItem>() {

    /**
     * View types of all providers added so far; a type added twice is kept once.
     */
    private val types = HashSet<Int>()

    init {
        listOf(
            BlankProvider(), TitleMoreProvider(), ProjectNotificationProvider(), PlaceholderProvider(),
            ArticleProvider(), ArticleProvider2(), ThreeAdProvider(), TitleProvider(), GridItemProvider(4),
            ItemAnnouncementProvider(), BannerProvider(), ItemFunctionBarProvider(), DividerProvider(),
            BannerWideProvider(), TextGravityProvider(), IconTitleProvider(), NonRecyclableProvider(),
            ItemDoctorInformationProvider(), HtmlProvider(), GridSpanProvider(spanCounts), ItemMagicCubeProvider(),
            FourItemGridProvider(), FiveSlotProvider(), ThreeSlotProvider(), IconSubtitleProvider(),
            IconItemProvider(), BackgroundCardProvider(), DoubleImageProvider(), TripleImageProvider(),
            AppointProvider(), ConsultationProvider()
        ).forEach { addProvider(it) }
    }

    fun addProvider(provider: BaseItemProvider<ProviderItem>) {
        // addProvider is public, so providers added after construction are also recognised by
        // getItemType.
        types.add(provider.itemViewType)
        addItemProvider(provider)
    }

    override fun getItemType(data: List<ProviderItem>, position: Int): Int {
        val type = data[position].type
        // For example, a row of type 42 with no provider for 42 is shown with type 0.
        return if (types.contains(type)) type else 0
    }
}
