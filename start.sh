#!/usr/bin/env bash
# Starts the app in Robolectric (its host) from SplashScreenActivity, with the portal stand-in (stubs/server)
# answering the app's hosts through this run's https proxy setting; prints each screen and the last one's PNG.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false 2>&1 | { grep -E '^(screen:|last screen)|ERROR|FAIL|Exception' || true; }
