#!/usr/bin/env bash
# Does for this Maven build what Android's Gradle plugin would: unpacks the AARs that
# dependency:copy-dependencies put in <target>/aars, links the app's and the AARs' resources with
# Debian's aapt (R classes and the resources.ap_ that Robolectric reads) and writes BuildConfig.
# Usage: android-resources.sh <target dir> <production true|false> <backend base URL or "">
set -euo pipefail
target=$1 production=$2 backend=${3:-}
aars=$target/aars res=$target/aar-res gen=$target/generated-sources/android
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$res" "$gen" && mkdir -p "$res" "$gen" "$target/assets"

resdirs=() packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir=$aars/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] || (cd "$dir" && mkdir -p empty && jar cf classes.jar -C empty .)
  # jars an AAR carries in libs/ join its classes.jar
  for lib in "$dir"/libs/*.jar; do
    [ -f "$lib" ] || continue
    (mkdir -p "$dir/lib-classes" && cd "$dir/lib-classes" && unzip -q -o "$lib" -x 'META-INF/*' && jar uf ../classes.jar .)
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$package" in
    com.zendavia.ati|androidx.cardview|androidx.lifecycle.ktx|androidx.savedstate.ktx|"") ;;
    *) packages+=("$package") ;;
  esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 reads an older resource syntax than the AARs were built with
    cp -r "$dir/res" "$res/$name"
    find "$res/$name" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g' {} +
    find "$res/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$res/$name")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${resdirs[@]}" \
  -A "$target/assets" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

if [ -n "$backend" ]; then api="\"${backend%/}/\""; union="\"${backend%/}/v2/\""
else api='"https://api-staging.answertheinternet.com/"'; union='"https://union.zendavia.com/v2/"'; fi
mkdir -p "$gen/com/zendavia/ati"
cat > "$gen/com/zendavia/ati/BuildConfig.java" <<JAVA
package com.zendavia.ati;

/** Written by scripts/android-resources.sh from the build's properties. */
public final class BuildConfig {
  public static final boolean PRODUCTION = $production;
  /** Base URLs of the Development environment; -Dati.backend points them at another server. */
  public static final String API_PATH = $api;
  public static final String UNION_API = $union;
}
JAVA
