package app.di4

import android.os.Bundle
import com.bririvik.ztht.module.file.FileViewModel
import com.bririvik.ztht.module.home.HomeViewModel
import com.bririvik.ztht.module.home.qq.QqGuideViewModel
import com.bririvik.ztht.module.home.wechat.WeChatGuideViewModel
import app.viewmodel.AppViewModelFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.paging.PagedController
import savedstate.SavedStateViewModel
import app.main.AppStarter

/**
 * Holds the Koin modules; nothing here takes effect until these modules are passed to Koin at
 * startup.
 */
object AppModules {

    val viewModelModule = module {

        viewModel {
            PagedController(get())
        }

        // 创建带SavedState参数的ViewModel
        viewModel { (savedState: Bundle) ->
            // 通过Koin注入的Application获取
            SavedStateViewModel(get(), savedState)
        }

        viewModel {
            FileViewModel(get())
        }

        viewModel {
            HomeViewModel(get())
        }

        viewModel {
            WeChatGuideViewModel(get())
        }

        viewModel {
            QqGuideViewModel(get())
        }

        viewModel {
            AppStarter(get())
        }
        viewModel {
            AppViewModelFactory(get())
        }
    }

    /**
     * Still empty; loading it adds no definitions.
     */
    val repositoryModule = module {
        // 在这里定义仓库类
    }
}
