package unnamed

/** The stages of the account login, in order. */
enum class Reuse {
    CREATE_NONCE,
    GOOGLE_ASSERTION,
    EXCHANGE_ASSERTION,
    PERSIST_VAULT,
}
