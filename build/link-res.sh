#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their classes
# into target/classes, and links the app's and the libraries' resources with Debian's aapt
# into R.java (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$1; target=$2
aar=$target/aar; libres=$target/lib-res; classes=$target/classes; rdir=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$rdir" "$libres"

# Packages that the project imports R from (one R for each, from the same table)
packages=(com.awkwar.donat com.quavafen.callmodule com.quavafen.callshow com.quavafen.launch com.test.rommatch
  com.telravik.toolmodularui com.xm.push com.qq.e callshow.heartbeat callshow.common com.xm.ark com.xm.ark.support
  com.xm.ark.baiducore com.xm.ark.base com.xm.ark.statistics com.xm.ark.adcore.ad.utils com.xm.ark.adcore.utils.common
  com.tiger.wxshow com.obraren.tool.statistics com.obraren.tool.statistics.internal.crashreport com.chad.library
  com.quavafen.callmodule.ui.dialog com.obraren.wallpapersdk)

stamp=$aar/.unpacked
resdirs=()
extra=("${packages[@]}")
while IFS= read -r f; do
  d=${f%.aar}
  fresh=0; { [ ! -f "$stamp" ] || [ ! -d "$d" ]; } && fresh=1   # new AARs are unpacked on a later build too
  if [ $fresh = 1 ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
    done
  fi
  case "$f" in */com/android/support/*|*/android/arch/*) continue ;; esac   # ARouter needs only their classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    name=$(echo "${f#$aar/}" | tr '/' '_'); out=$libres/${name%.aar}
    if [ $fresh = 1 ]; then
      rm -rf "$out"; mkdir -p "$out"
      for sub in "$d"/res/*; do
        case "$(basename "$sub")" in *-v3[0-9]|*-v3[0-9]-*) continue ;; esac
        cp -r "$sub" "$out/"
      done
      # aapt 1 (API 29 framework) rewrites
      find "$out" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
        s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;
        s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g;
        s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
        s#<dimen name="([^"]+)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="$1">$2</item>#g;'
      find "$out" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's#"\@id/#"\@+id/#g; s#android:lStar=#app:lStar=#g'
    fi
    resdirs+=(-S "$out")
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && extra+=("$p")
    fi
  fi
done < <(find "$aar" -name '*.aar' | sort)
rm -f "$classes/module-info.class"; touch "$stamp"

pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | grep -v '^com.awkwar.donat$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${resdirs[@]}" \
  --extra-packages "$pkgs" -J "$rdir" -F "$target/resources.ap_"
