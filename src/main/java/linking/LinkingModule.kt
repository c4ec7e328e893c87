package linking

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The safety advice step's view model, which its screen asks Koin for and no module of the first commit registers. */
val LinkingModule = module {
    viewModel { SafetyAdviceViewModel(get()) }
}
