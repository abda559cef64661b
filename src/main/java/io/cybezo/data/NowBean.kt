package io.cybezo.data

/**
 * A page of Nows as the discover feed lists them; each entry names its author and its emotion
 * post.
 */
class NowBean {
    class PageBean {
        class ContentBean {
            var userId: Int = 0
            var pgEmotionData: PgEmotionDataBean? = null

            class PgEmotionDataBean {
                var id: Int = 0
            }
        }
    }
}
